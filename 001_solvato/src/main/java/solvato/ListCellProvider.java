package solvato;

import java.awt.Component;

import javax.swing.JList;

/** Provides the component that shows or edits one cell of a list. */
public interface ListCellProvider
{
    Component getListComponent(JList list, Object value, boolean isSelected, int index);
}
