/*
 * Builds a Swing quiz window that shows a country and asks for its capital. The field index is the
 * current question and points into two parallel arrays: countries gives the prompt and capitals
 * the expected answer, so both arrays must keep the same order and length. An answer is either
 * typed and sent with Submit Answer, or picked from one of three lists, which fills the field and
 * grades it at once. QuizActionListener sends Submit to checkAnswer and Next to nextQuestion.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionListener;

public class CapitalsQuizFrame extends JFrame {
    /**
     * Entry i is the answer for countries[i], and each JList shows this array in this order, so a
     * list index is also an index here.
     */
    static final String[] capitals = {"Asmara", "Berlin", "Kuala Lumpur", "Paramaribo",
            "Paris", "Sana", "Sucre", "Tokyo", "Ulan Bator", "Valletta",
            "Washington", "Yaounde"};
    static final String[] countries = {"Eritrea", "Germany", "Malaysia",
            "Suriname", "France", "Yemen", "Bolivia", "Japan", "Mongolia",
            "Malta", "US", "Cameroon"};

    /**
     * Starts at 0 to match the first label, countries[0], and is advanced only by nextQuestion.
     */
    int index;
    JTextField answerField;
    JLabel questionLabel;
    JButton submitButton;
    JButton nextButton;

    public CapitalsQuizFrame() {
        setTitle("Capitals");
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        JPanel panel = new JPanel(new GridLayout(3, 1));
        panel.add(new JLabel("What is the capitol of...", SwingConstants.CENTER));
        panel.add(questionLabel = new JLabel(countries[0], SwingConstants.CENTER));
        answerField = new JTextField(10);

        JPanel p1 = new JPanel();
        p1.add(answerField);
        panel.add(p1);

        // All three lists share one listener, because it reads the selection from the event
        // source.
        ListSelectionListener listener = new CapitalListSelectionListener(this);

        JTabbedPane tabbedPane = new JTabbedPane();

        {
            JList list = new JList(capitals);
            list.addListSelectionListener(listener);
            tabbedPane.addTab("Standard", null, new JScrollPane(list),
                    "Standard Orientation");
        }
        {
            JList list = new JList(capitals);
            list.setLayoutOrientation(JList.VERTICAL_WRAP);
            list.addListSelectionListener(listener);
            tabbedPane.addTab("Vertical Wrap", null, list, "Vertical Wrap "
                                                           + "Orientation");
        }
        {
            JList list = new JList(capitals);
            list.setLayoutOrientation(JList.HORIZONTAL_WRAP);
            list.addListSelectionListener(listener);
            tabbedPane.addTab("Horizontal Wrap", null, list, "Horizontal Wrap "
                                                             + "Orientation");
        }
        JPanel p2 = new JPanel();
        p2.add(tabbedPane);

        ActionListener buttonListener = new QuizActionListener(this);

        JPanel p3 = new JPanel();
        submitButton = new JButton("Submit Answer");
        submitButton.addActionListener(buttonListener);
        p3.add(submitButton);
        nextButton = new JButton("Next");
        nextButton.addActionListener(buttonListener);
        p3.add(nextButton);

        Container c = getContentPane();
        c.add(panel, BorderLayout.WEST);
        c.add(p2, BorderLayout.EAST);
        c.add(p3, BorderLayout.SOUTH);

        // pack sizes the frame from the preferred sizes of the panels, so it has to follow every
        // add.
        pack();
        show();
    }

    public void checkAnswer() {
        int messageType = 0;
        Object message = null;

        // Case is ignored, so "paris" matches "Paris", but surrounding spaces still count.
        if (answerField.getText().equalsIgnoreCase(capitals[index])) {
            message = "Correct!";
            messageType = JOptionPane.INFORMATION_MESSAGE;
        } else {
            message = "Try Again.";
            messageType = JOptionPane.WARNING_MESSAGE;
        }

        JOptionPane.showMessageDialog(this, message, "Result", messageType);
    }

    public void nextQuestion() {
        // With 12 countries, index 11 goes to 12, reaches the bound and wraps to 0, which shows
        // Eritrea again.
        index++;

        if (index >= countries.length) {
            index = 0;
        }

        questionLabel.setText(countries[index]);
        // Clearing the field keeps the last answer from being graded against the new country.
        answerField.setText("");
    }

    public static void main(String[] arguments) {
        try {
            // A failure is only printed, and the frame is still built with the default look and
            // feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }

        new CapitalsQuizFrame();
    }
}
