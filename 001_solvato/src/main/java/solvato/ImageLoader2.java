package solvato;

import javax.swing.ImageIcon;

/**
 * The animated "loading" icon the trees show beside a folder that is being read
 * (/res/pics/ajax-loader2.gif); its image observer repaints the component showing it.
 */
public class ImageLoader2 extends ImageIcon {

	public ImageLoader2() {
		super(ImageLoader2.class.getResource("/res/pics/ajax-loader2.gif"));
	}
}
