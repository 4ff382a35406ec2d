/*
 * One grid cell: a cover thumbnail above a bold centered title and a plain centered artist label,
 * filled from a TrackInfo by setTrack.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public class TrackCellPanel extends JPanel {
	private ArtworkThumbnail cover;
	private TextLabel artistLabel;
	private TextLabel titleLabel;

	public TrackCellPanel() {
		super();
		setOpaque(true);
		setInheritsPopupMenu(true);

		double size[][] = {
				{ TableLayout.FILL }, // Columns
				{ TableLayout.PREFERRED, 5, TableLayout.PREFERRED, TableLayout.PREFERRED } }; // Rows
		TableLayout layout = new TableLayout(size);

		cover = new ArtworkThumbnail();
		titleLabel = new TextLabel();
		titleLabel.setOpaque(false);
		// UIManager returns null for a key that is not set, and a null foreground makes the label
		// use its parent's color.
		titleLabel.setForeground(UIManager.getColor("grid.title.foreground"));
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));

		artistLabel = new TextLabel();
		artistLabel.setHorizontalAlignment(SwingConstants.CENTER);
		 artistLabel.setOpaque(false);
		artistLabel.setForeground(UIManager
				.getColor("grid.artist.foreground"));
		// Derived from the title's font, so artist and title share family and size and differ only
		// in weight.
		artistLabel.setFont(titleLabel.getFont().deriveFont(Font.PLAIN));

		// flowy stacks the three parts in one column at most 100 px wide, with a fixed 5 px gap
		// below the cover and no gap between title and artist.
		setLayout(new MigLayout(
				"insets 0 0 0 0, flowy, wmax 100","[center,fill,grow]","[]5![]0![]"));
		add(cover, "grow");
		add(titleLabel, "grow");
		add(artistLabel, "grow");
	}

	public void setArtist(String artist) {
		artistLabel.setText(artist);
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public void setCover(BufferedImage image) {
		cover.setImage(image);
	}

	/**
	 * A null image leaves the previous cover in place, so a reused panel shows stale artwork for a
	 * track that has none.
	 */
	public void setTrack(TrackInfo track) {
		setArtist(track.getArtist());
		setTitle(track.getTitle());
		if(track.getImage()!=null){
			setCover(track.getImage());
		}
	}
}
