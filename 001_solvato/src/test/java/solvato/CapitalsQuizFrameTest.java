/*
 * Answers the quiz by typing, by the Next button and by picking from the list, reading each
 * verdict from the message dialog that the answer opens.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CapitalsQuizFrameTest {

    private CapitalsQuizFrame quiz;

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> quiz.dispose());
    }

    /** Starts the action on the event thread, waits for the result dialog and closes it. */
    private static String resultOf(Runnable action) throws Exception {
        // invokeLater rather than invokeAndWait: the action opens a modal dialog, and waiting for
        // it would block this thread, which has to close that dialog.
        SwingUtilities.invokeLater(action);
        // Polls up to 100 times at 50 ms, five seconds in all, before giving up.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // The dialog a JOptionPane creates holds the pane as the first child of its
                    // content pane.
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    SwingUtilities.invokeAndWait(w::dispose);
                    return String.valueOf(pane.getMessage());
                }
            }
        }
        throw new AssertionError("no result dialog");
    }

    @Test
    void answersAreCheckedAndNextMovesOn() throws Exception {
        SwingUtilities.invokeAndWait(() -> quiz = new CapitalsQuizFrame());
        quiz.answerField.setText("asmara");
        assertEquals("Correct!", resultOf(quiz.submitButton::doClick));
        quiz.answerField.setText("Rome");
        assertEquals("Try Again.", resultOf(quiz.submitButton::doClick));

        SwingUtilities.invokeAndWait(quiz.nextButton::doClick);
        assertEquals("Germany", quiz.questionLabel.getText());
        assertEquals("", quiz.answerField.getText());

        JList list = TestComponents.find(quiz, JList.class);
        // Choosing list index 1 fills in Berlin and is judged at once, with no submit.
        assertEquals("Correct!", resultOf(() -> list.setSelectedIndex(1)));
        assertEquals("Berlin", quiz.answerField.getText());
    }
}
