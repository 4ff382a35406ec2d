/*
 * Stacks every child of a container on top of one another, each filling the container's whole
 * area, and orders them in depth by an internal list. Components added with the "bottom"
 * constraint go to the front of that list, and any other constraint sends them to the back.
 * layoutContainer then gives list position i the z-order count - i - 1, so the first entry sits
 * deepest and the last is painted on top. Preferred and minimum sizes are the largest child size
 * plus the parent insets.
 */
package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BottomTopLayout implements LayoutManager2 {
    
    public static final String BOTTOM_CONSTRAINT = "bottom";
    public static final String TOP_CONSTRAINT = "top";
    /**
     * Raw list of the managed components; index 0 is the bottom-most layer and the last index the
     * top-most.
     */
    private List components = new LinkedList();

    public void addLayoutComponent (Component comp, Object constraint) {
        synchronized (comp.getTreeLock()) {
            // Inserting at 0 pushes the component beneath all existing ones, so of two bottom
            // additions the later one ends up deeper.
            if (BOTTOM_CONSTRAINT.equals(constraint)) {
                components.add(0, comp);
                }
            else if (TOP_CONSTRAINT.equals(constraint)) {
                components.add(comp);
                }
            else {
                components.add(comp);
            }
        }
    }

    /**
     * The name is ignored and the component is stacked on top, as with the top constraint.
     */
    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, TOP_CONSTRAINT);
    }

    public void removeLayoutComponent(Component comp) {
        synchronized (comp.getTreeLock()) {
            components.remove(comp);
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {}

    public Dimension preferredLayoutSize(Container parent) {
        synchronized(parent.getTreeLock()) {
            int width = 0;
            int height = 0;

            // Width and height maxima are taken independently: children of 100x20 and 40x60 give
            // 100x60 before insets are added.
            for(Iterator it = components.iterator(); it.hasNext(); ) {
                Component comp = (Component) it.next();
                Dimension dim = comp.getPreferredSize();
                width = Math.max (dim.width, width);
                height = Math.max (dim.height, height);
            }
            Insets ins = parent.getInsets();
            width += ins.left + ins.right;
            height += ins.top + ins.bottom;
            return new Dimension (width, height);
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            int width = 0;
            int height = 0;

            for (Iterator it = components.iterator(); it.hasNext(); ) {
                Component comp = (Component) it.next();
                Dimension dim = comp.getMinimumSize();
                width = Math.max (dim.width, width);
                height = Math.max (dim.height, height);
            }
            Insets ins = parent.getInsets();
            width += ins.left + ins.right;
            height += ins.top + ins.bottom;
            return new Dimension (width, height);
        }
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            // Bounds use the full parent size and do not subtract insets, unlike the size
            // calculations above.
            int width = parent.getWidth();
            int height = parent.getHeight();
            Rectangle coveredArea = new Rectangle(0, 0, width, height);
            int count = components.size();
            
            for(int i = 0; i < count; i ++) {
                Component comp = (Component) components.get(i);
                comp.setBounds(coveredArea);
                // With three components, list indices 0, 1 and 2 get z-orders 2, 1 and 0; in AWT
                // z-order 0 is the topmost, so the last added top component covers the rest.
                parent.setComponentZOrder(comp, count - i - 1);
            }
        }
    }
 }
