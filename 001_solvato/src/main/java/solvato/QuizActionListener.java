/*
 * Serves both quiz buttons and tells them apart by comparing the event source by reference with
 * the frame's button fields; any other source is ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuizActionListener implements ActionListener {
    final CapitalsQuizFrame quiz;

    QuizActionListener(CapitalsQuizFrame quiz) {
        this.quiz = quiz;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == quiz.submitButton) {
            quiz.checkAnswer();
        } else if (source == quiz.nextButton) {
            quiz.nextQuestion();
        }
    }
}
