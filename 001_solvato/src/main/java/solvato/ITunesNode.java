/*
 * Lazily built tree of playlist nodes. A node named ITUNES loads two TOP_LEVEL children named
 * LIBRARY and PLAYLISTS. Each of these fills itself with ITEM_LEVEL leaves, one per ITunesLibrary
 * playlist whose category kind matches. A leaf holds a PlaylistSourceItem as its user object,
 * which is what makes isLeaf true. The loaded flag from TreeNodeBase makes each node load at most
 * once. The static icons are shared with PlaylistSourceItem, which picks one by playlist type.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;

public class ITunesNode extends TreeNodeBase
{
	public static final String ITUNES = "iTunes";
	private String name;
	private int level;
	/**
	 * Nodes are told apart by name: loadChildren and isRootCategory compare getName() with these
	 * constants.
	 */
	public static final String PLAYLISTS = "Wiedergabelisten";
	public static final String LIBRARY = "Mediathek";

	/**
	 * Shared icons read by PlaylistSourceItem.getIcon.
	 */
	public static ImageIcon musicIcon;
	public static ImageIcon movieIcon;
	public static ImageIcon tvIcon;
	public static ImageIcon podcastIcon;
	public static ImageIcon purchasedIcon;
	public static ImageIcon playlistIcon;
	public static ImageIcon smartPlaylistIcon;

	public static final int TOP_LEVEL = 0;
	public static final int ITEM_LEVEL = 1;
	/**
	 * Loads run in order inside one try block. If any load throws, that icon and every icon after
	 * it stay null, because the exception is swallowed and the block ends.
	 */
	static 
	{
		musicIcon = null;
		movieIcon = null;
		tvIcon = null;
		podcastIcon = null;
		purchasedIcon = null;
		playlistIcon = null;
		smartPlaylistIcon = null;
		try
		{
			musicIcon = new ImageIcon(ExplorerPanel.class.getResource("/com/explodingpixels/macwidgets/icons/MBiTunesMusicPlaylist.png"));
			movieIcon = new ImageIcon(ExplorerPanel.class.getResource("/com/explodingpixels/macwidgets/icons/MBiTunesMoviesPlaylist.png"));
			tvIcon = new ImageIcon(ExplorerPanel.class.getResource("/com/explodingpixels/macwidgets/icons/MBiTunesTVShowsPlaylist.png"));
			podcastIcon = new ImageIcon(ExplorerPanel.class.getResource("/com/explodingpixels/macwidgets/icons/MBiTunes7PodcastsPlaylist.png"));
			purchasedIcon = new ImageIcon(ExplorerPanel.class.getResource("/com/explodingpixels/macwidgets/icons/MBiTunes7PurchasedPlaylist.png"));
			playlistIcon = new ImageIcon(ExplorerPanel.class.getResource("/com/explodingpixels/macwidgets/icons/MBiTunes7Playlist.png"));
			smartPlaylistIcon = new ImageIcon(ExplorerPanel.class.getResource("/com/explodingpixels/macwidgets/icons/MBiTunes7SmartPlaylist.png"));
		}
		catch(Exception exception) { }
	}

	public ITunesNode(String name)
	{
		this(name, ITEM_LEVEL);
	}

	/**
	 * The name also becomes the superclass user object, so the node is not a leaf until
	 * setUserObject gives it a PlaylistSourceItem.
	 */
	public ITunesNode(String name, int level)
	{
		super(name);
		this.name = name;
		this.level = level;
	}

	public int getNodeLevel()
	{
		return level;
	}
	
	public void setNodeLevel(int level)
	{
		this.level = level;
	}

	public String getName() 
	{
		return name;
	}

	/**
	 * Returns at once if the node is already loaded. The ITUNES node loads both children before
	 * adding them, so expanding it reads the playlists twice, once for each category. A name that
	 * matches none of the three constants adds nothing and leaves loaded false.
	 */
	@Override
	public void loadChildren()
	{
		if(isLoaded())
			return;
		if(name.equals(ITUNES))
		{
		  ITunesNode library = new ITunesNode(LIBRARY, TOP_LEVEL);
		  library.loadChildren();
		  add(library);
		  ITunesNode playlists = new ITunesNode(PLAYLISTS, TOP_LEVEL);
		  playlists.loadChildren();
		  add(playlists);
		  loaded = true;
		  return;
		}
		if(name.equals(LIBRARY))
		{
			ITunesLibrary library = ITunesLibrary.getInstance();
			// A null list still marks the node as loaded, so it stays empty for the life of this
			// node.
			ArrayList playlists = library.getPlaylists();
			if(playlists != null)
			{
				Iterator i = playlists.iterator();
				do
				{
					if(!i.hasNext())
						break;
					PlaylistNode playlist = (PlaylistNode)i.next();
					MediaCategory cat = playlist.getCategory();
					// Keeps only playlists whose category kind is CATEGORY_MEDIATHEK; a playlist
					// with no category is skipped.
					if(cat == null || cat.getCategory() != CategoryKind.CATEGORY_MEDIATHEK)
						continue;
					ITunesNode node = new ITunesNode(playlist.getName(), ITEM_LEVEL);
					// The PlaylistSourceItem replaces the name as the user object, which makes
					// this node a leaf.
					node.setUserObject(new PlaylistSourceItem(playlist));
					add(node);
				} 
				while(true);
			}
			loaded = true;
			return;
		}
		if(name.equals(PLAYLISTS))
		{
			ITunesLibrary library = ITunesLibrary.getInstance();
			ArrayList playlists = library.getPlaylists();
			if(playlists != null)
			{
				Iterator i = playlists.iterator();
				do
				{
					if(!i.hasNext())
						break;
					PlaylistNode playlist = (PlaylistNode)i.next();
					MediaCategory cat = playlist.getCategory();
					// Same walk as for LIBRARY, filtered to CATEGORY_PLAYLISTS; a playlist has one
					// category kind, so it lands under at most one of the two.
					if(cat == null || cat.getCategory() != CategoryKind.CATEGORY_PLAYLISTS)
						continue;
					ITunesNode node = new ITunesNode(playlist.getName(), ITEM_LEVEL);
					node.setUserObject(new PlaylistSourceItem(playlist));
					add(node);
				} 
				while(true);
			}
			loaded = true;
		}
	}

	@Override
	public String toString()
	{
		return name;
	}

	/**
	 * Every ITunesNode allows children; isLeaf alone decides whether a node is treated as a leaf.
	 */
	@Override
	public boolean getAllowsChildren()
	{
		return true;
	}

	/**
	 * Category nodes count as branches even when they have no children.
	 */
	@Override
	public boolean isLeaf()
	{
		if(getUserObject() instanceof PlaylistSourceItem)
			return true;
		else
			return false;
	}

	/**
	 * Compares by name only, against the three fixed category names.
	 */
	public boolean isRootCategory()
	{
		return getName().equals(ITUNES) || getName().equals(LIBRARY) || getName().equals(PLAYLISTS);
	}

}
