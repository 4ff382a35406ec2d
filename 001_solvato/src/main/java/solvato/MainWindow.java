/*
 * Window that puts a single Connect toggle button in the middle cell of a three-by-three table
 * layout; each click flips the button through ConnectAction.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.UIManager;

import org.jdesktop.swingx.JXFrame;

public class MainWindow extends JXFrame {
    
    public MainWindow() {
        setDefaultCloseOperation(JXFrame.EXIT_ON_CLOSE);
        setSize(600, 400);
        setLayout(null);
        // Centering follows setSize, so the 600 by 400 window is what gets centered.
        setLocationRelativeTo(null);

        buildUi();

        setVisible(true);
    }

    private void buildUi() {

        // The outer columns and rows split the leftover space while the middle ones take the
        // button's preferred size, which keeps the button centered.
        double layout[][] = {
            {TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL},
            {TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL}
        };

        setLayout(new info.clearthought.layout.TableLayout(layout));

        final ToggleButton connectButton = new ToggleButton("Connect");
        connectButton.addActionListener(new ConnectAction(this, connectButton));


        // "1,1" is column 1, row 1 of the zero-based grid, the middle cell.
        add(connectButton, "1,1");

    }

    public static void main(String[] args) {
        try {
            // Set before the window is built so its components use the system look; a failure only
            // prints the stack trace.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        new MainWindow();
    }
}
