/*
 * Builds a single-cell card holding an empty, read-only HTML text pane. The pane is stored on the
 * owner as messageArea so other code can set its content.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.JTextPane;

    class HtmlTextPanel extends LoadingPanel {
        
        final ActivationDialog owner;
        
        HtmlTextPanel(final ActivationDialog owner) {
            super();
            this.owner = owner;
        }
        
        protected void loadData() {
            setBackground(Color.white);

            double size[][] = {{TableLayout.FILL}, {TableLayout.FILL}};
            setLayout(new TableLayout(size));

            owner.messageArea = new JTextPane();
            owner.messageArea.setEditable(false);
            owner.messageArea.setContentType("text/html");
            
            add(owner.messageArea, "0,0");

            // Asks the header card host to lay out its children again once the pane has been
            // added.
            owner.headerCardPanel.validate();
        }  
    }
