package solvato;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

/**
 * A tab button of the source bar (Disc, Favorites, iTunes): white text on the bar's gradient.
 */
public class SourceToggleButton extends JToggleButton {

	public SourceToggleButton(SourceTabs bar, String text) {
		super(text);
		setForeground(Color.white);
		setFocusable(false);
		setMargin(new Insets(0, 0, 0, 0));
		setContentAreaFilled(false);
		setBorderPainted(false);
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				setContentAreaFilled(isSelected());
			}
		});
	}
}
