package solvato;

import javax.swing.ImageIcon;

/**
 * The animated "loading" icon the trees show beside a folder that is being read
 * (/res/pics/ajax-loader2.gif); its image observer repaints the component showing it.
 */
public class LoadingIcon extends ImageIcon {

	public LoadingIcon() {
		super(LoadingIcon.class.getResource("/res/pics/ajax-loader2.gif"));
	}
}
