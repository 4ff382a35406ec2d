package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuizActionListener implements ActionListener {
    final CapitalsQuizFrame quiz;

    QuizActionListener(CapitalsQuizFrame quiz) {
        this.quiz = quiz;
    }

    /**
     * Sources other than the two quiz buttons are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();

        if (o == quiz.submitButton) {
            quiz.checkAnswer();
        } else if (o == quiz.nextButton) {
            quiz.nextQuestion();
        }
    }
}
