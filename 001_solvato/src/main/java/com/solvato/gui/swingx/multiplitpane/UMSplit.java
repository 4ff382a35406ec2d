/*
 * Repositions dividers in a SwingX MultiSplitLayout tree of splits. For one split, it makes
 * visible each divider that has a visible node before it and a visible node somewhere after it. If
 * such a divider's location lies outside the split's bounds, it is moved toward the bottom-right
 * of its parent. The same pass then repeats for each ancestor split up to the root. The layout
 * held by the instance, when present, supplies the minimum node size used for that placement.
 */
package com.solvato.gui.swingx.multiplitpane;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.List;
import java.util.ListIterator;

import org.jdesktop.swingx.MultiSplitLayout;
import org.jdesktop.swingx.MultiSplitLayout.Split;

public class UMSplit extends Split {

	/**
	 * Gives the minimum size of the node after a divider; null after the no-argument constructor,
	 * in which case a zero size is used.
	 */
	private MultiSplitLayout _msl;

	public UMSplit(){

	}
	public UMSplit(MultiSplitLayout msl){

		_msl = msl;

	}

    @Override
    public void restoreDividers(Split split){

        if(split==null)return;

        List l = split.getChildren();

        if(l!=null){

            ListIterator li = l.listIterator();

            while(li.hasNext()){

                MultiSplitLayout.Node n = (MultiSplitLayout.Node)li.next();

                if(n instanceof MultiSplitLayout.Divider){

                    MultiSplitLayout.Node before = n.previousSibling();
                    if(before==null)continue;

                    // A divider with no node before it, or with an invisible one, is skipped and
                    // keeps its current visibility.
                    if(before.isVisible()){//both nodes have to be visible

                        MultiSplitLayout.Node _after = n.nextSibling();

                        // Walks past invisible siblings to the first visible one; if none exists
                        // the divider is left untouched.
                        while(_after!=null){

                            if(_after.isVisible()){
                                //test if divider is far out of the parent's bounds
                                n.setVisible(true);
                                if (!split.getBounds().contains(n.getBounds().getLocation())) {



                                MultiSplitLayout.Divider divider = ((MultiSplitLayout.Divider)n);

                                Rectangle r = divider.getBounds();

                                //position the divider in the down/right corner

                                MultiSplitLayout.Split _parent = divider.getParent();

                                if(_parent==null)break;

                                Dimension minSize;

                                if(_msl!=null){

                                    minSize = _msl.minimumNodeSize(_after);

                                }
                                else{

                                    minSize = new Dimension(0,0);

                                }

                                // Example: parent 800 wide, minimum width of the following node
                                // 100, divider 5 wide gives x = 695, leaving that node its minimum
                                // width after the divider; x and y are both set whatever the
                                // split's orientation.
                                int x = (int)_parent.getBounds().getWidth() - minSize.width - r.width;
                                int y = (int)_parent.getBounds().getHeight() - minSize.height - r.height;

                                r.x = x;
                                r.y = y;

                                // A divider with zero or negative size keeps its old bounds.
                                if(r.getWidth()>0&&r.getHeight()>0){

                                    n.setBounds(r);

                                }
                                }
                                break;

                            }
                            _after = _after.nextSibling();

                        }


                    }

                }

            }

        }

        // Climbs one parent per call, so every ancestor split gets the same pass.
        if(split.getParent()!=null){

            restoreDividers(split.getParent());

        }

    }

}
