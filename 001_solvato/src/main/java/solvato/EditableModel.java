package solvato;

/** A list model whose items can be edited in place. */
public interface EditableModel
{
    boolean isCellEditable(int index);

    void replaceItem(Object object, int index);
}
