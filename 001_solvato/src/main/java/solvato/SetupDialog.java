/*
 * Builds a non-modal dialog with one general settings page above right-aligned Cancel and Apply
 * buttons, labelled from ComponentStyler texts. Apply goes through ok, which saves the page before
 * the base dialog's ok runs; Cancel goes through cancel, which drops the page's changes before the
 * base dialog's cancel runs.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The setup dialog with its "General" page: Apply saves the page, Cancel drops its changes.
 */
public class SetupDialog extends BaseDialog {

    protected GeneralSettingsPanel generalPanel;

    public SetupDialog(Frame owner) {
        super(owner, ComponentStyler.getInstance().getText("preferences/title"), false);
        ComponentStyler texts = ComponentStyler.getInstance();
        generalPanel = new GeneralSettingsPanel(this);

        JButton applyButton = new JButton(texts.getText("setup/buttons/button[@id='apply']/text"));
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok();
            }
        });
        JButton cancelButton = new JButton(texts.getText("setup/buttons/button[@id='cancel']/text"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancelButton);
        buttons.add(applyButton);

        getContentPane().add(generalPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(420, 260);
    }

    @Override
    public void ok() {
        // The boolean from apply, telling whether a restart is needed, is not used here; the page
        // is saved before super.ok runs.
        generalPanel.apply();
        super.ok();
    }

    @Override
    public void cancel() {
        // The page drops its changes first, then the base dialog's cancel runs.
        generalPanel.cancel();
        super.cancel();
    }
}
