/*
 * Lays out the dialog's main area: a banner column on the left, and on the right a header card
 * host above the main card panel. It fills owner.mainPanel rather than this panel, creating the
 * parts through the owner's factory methods and storing them on the owner.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class MainLayoutPanel extends LoadingPanel {
        
    final ActivationDialog owner;

    MainLayoutPanel(final ActivationDialog owner) {
        super();
        this.owner = owner;
    }

    protected void loadData() {
        double size[][] = {{163, TableLayout.FILL}, {TableLayout.FILL, 3 * TableLayout.FILL}};
        TableLayout layout = new TableLayout(size);

        owner.mainPanel.setLayout(layout);

        JPanel bannerPanel = owner.createBannerPanel();
        // The banner sits in the 163 px column and spans both rows.
        owner.mainPanel.add(bannerPanel, "0,0,0,1");

        owner.headerCardPanel = owner.createCardHost();

        owner.headerCardPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        owner.mainPanel.add(owner.headerCardPanel, "1,0");

        owner.cardPanel = owner.createCardsPanel();
        owner.mainPanel.add(owner.cardPanel, "1,1");

        // Runs last, because the owner picks a card only after headerCardPanel and cardPanel
        // exist.
        owner.showPanelForState();
    }
}
