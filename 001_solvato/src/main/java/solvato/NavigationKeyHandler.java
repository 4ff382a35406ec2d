/*
 * Maps navigation keys on the flow panel to selection changes. Arrows step by one, and Page Up and
 * Page Down step by half the visible count. Home and End scroll straight to the first or last
 * item.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NavigationKeyHandler extends KeyAdapter {
    
    final ImageFlowPanel flow;

    NavigationKeyHandler(ImageFlowPanel flow) {
        super();
        this.flow = flow;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_PAGE_UP:
                // The unary minus applies before the division, which truncates toward zero: with
                // visibleCount 7, Page Up moves by -3 and Page Down by 3.
                flow.moveSelection(-flow.visibleCount / 2);
                break;
            case KeyEvent.VK_PAGE_DOWN:
                flow.moveSelection(flow.visibleCount / 2);
                break;
            case KeyEvent.VK_END:
                // Scrolls by the distance from the selection to the last index: 10 items with
                // selection 4 give 5, and Home gives -4 from the same selection.
                flow.scrollBy(flow.items.size() - flow.selectedIndex - 1);
                break;
            case KeyEvent.VK_HOME:
                flow.scrollBy(-flow.selectedIndex);
                break;
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_UP:
                flow.moveSelection(-1);
                break;
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_DOWN:
                flow.moveSelection(1);
                break;
        }
    }
}
