/*
 * Label whose text is wrapped in an HTML span with an underline, so it looks like a link. It also
 * gets a mouse handler that shows a hand cursor on hover.
 */
package solvato;

public class LinkLabel
  extends TextLabel
{
    public LinkLabel()
    {
        addMouseListener(new LinkLabelMouseHandler(this));
    }

    public LinkLabel(String s)
    {
        super("<html><span style='text-decoration:underline;'>" + s + "</span></html>");
        addMouseListener(new LinkLabelMouseHandler(this));
    }

    public void setText(String s)
    {
        super.setText("<html><span style='text-decoration:underline;'>" + s + "</span></html>");
    }
}
