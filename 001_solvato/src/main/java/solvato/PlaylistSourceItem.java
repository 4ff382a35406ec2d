/*
 * Wraps a PlaylistNode for a source list. It supplies the playlist name as text, the track count
 * as badge value and an icon chosen by category type. While the loading flag is true, set by the
 * tree renderer or the selection worker, the explorer's loader image replaces the type icon.
 */
package solvato;

import com.explodingpixels.macwidgets.SourceListBadgeContentProvider;
import com.explodingpixels.widgets.IconProvider;
import com.explodingpixels.widgets.TextProvider;

import javax.swing.Icon;

public class PlaylistSourceItem
	implements SourceListBadgeContentProvider, IconProvider, TextProvider
{

	public boolean isLoading()
	{
		return loading;
	}

	public void setLoading(boolean loading)
	{
		this.loading = loading;
	}

	public PlaylistNode getPlaylist()
	{
		return playlist;
	}

	public PlaylistSourceItem(PlaylistNode playlist)
	{
		loading = false;
		this.playlist = playlist;
	}

	public String getText()
	{
		return playlist.getName();
	}

	/**
	 * Music, movies, TV and podcasts each get their own icon; any other type, radio included, gets
	 * the plain playlist icon. getCategory() is dereferenced here, so the playlist needs a
	 * category.
	 */
	public Icon getIcon()
	{
		if(loading)
			return ExplorerPanel.imageLoader;
		if(playlist.getCategory().getType() == TypeKind.TYPE_MUSIC)
			return ITunesNode.musicIcon;
		if(playlist.getCategory().getType() == TypeKind.TYPE_MOVIES)
			return ITunesNode.movieIcon;
		if(playlist.getCategory().getType() == TypeKind.TYPE_TV)
			return ITunesNode.tvIcon;
		if(playlist.getCategory().getType() == TypeKind.TYPE_PODCASTS)
			return ITunesNode.podcastIcon;
		if(playlist.getCategory().getType() == TypeKind.TYPE_RADIO)
			;
		return ITunesNode.playlistIcon;
	}

	/**
	 * Counts the playlist's tracks again on each call.
	 */
	public int getCounterValue()
	{
		return playlist.getTracks().size();
	}

	private boolean loading;
	private PlaylistNode playlist;
}
