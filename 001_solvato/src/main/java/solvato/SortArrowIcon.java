package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/* The icon used for displaying the sort status in the table header. */
class SortArrowIcon implements Icon 
{
    private boolean ascending;
    private int size;
    private int step;
    
    public SortArrowIcon(boolean ascending, int size, int step) 
    {
        this.ascending = ascending;
        this.size = size;
        this.step = step;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Color color = c == null ? Color.BLACK : c.getBackground();
        // Draw icon at the specified location. Size is equal to 'size'
        int base = (int) (size / 1.7 * Math.pow(0.8, step));
        // Each step shrinks the arrow by a factor of 0.8. For size 12, base is 7 at step 0 and 5
        // at step 1.
        int dx = ascending ? base : -base;
        // Both directions fill the same band. Ascending puts the top edge base pixels above
        // 5*size/6 and the apex on that line. Descending swaps them. For size 12 and step 0, both
        // span y+3 to y+10.
        int dy = y + 5 * size / 6 + (ascending ? -dx : 0);  
        int n = ascending ? 1 : -1;
        
        // Move to the specified position 
        g.translate(x, dy); /* paint in a different position ! */
        // Draw the icon
        int[] px = new int[3];
        int[] py = new int[3];
        px[0] = 0;
        py[0] = 0;
        px[1] = base;
        py[1] = 0;
        px[2] = base/2;
        py[2] = dx;
        
        g.fillPolygon(px, py, 3);
        // Revert the move for the next render
        g.setColor(color);
        // Undoes the translate so later painting with this Graphics is not offset.
        g.translate(-x, -dy);
    }
    
    public int getIconWidth()
    {
        return size;
    }
    
    public int getIconHeight()
    {
        return size;
    }
}
