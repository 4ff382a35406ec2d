/*
 * Grades the quiz as soon as a list selection settles: the chosen capital is copied into the
 * answer field and then checked.
 */
package solvato;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CapitalListSelectionListener implements ListSelectionListener {
    final CapitalsQuizFrame quiz;

    CapitalListSelectionListener(CapitalsQuizFrame quiz) {
        this.quiz = quiz;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Adjusting events are skipped, so one selection gesture gives one check instead of one
        // per step.
        if (!e.getValueIsAdjusting()) {
            JList list = (JList) e.getSource();
            int index = list.getSelectedIndex();
            quiz.answerField.setText(CapitalsQuizFrame.capitals[index]);
            quiz.checkAnswer();
        }
    }
}
