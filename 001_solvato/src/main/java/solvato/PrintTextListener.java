/*
 * Callback that, each time it is called, reads the current text of its AutoCompleteField and
 * prints it to standard output.
 */
package solvato;

class PrintTextListener implements Callback
{
	final AutoCompleteField field;
	final PopupMenuDemo owner;

	PrintTextListener( PopupMenuDemo popupMenuDemo, AutoCompleteField autoCompleteField )
	{
		this.owner = popupMenuDemo;
		this.field = autoCompleteField;
	}

	public void call()
	{
		String txt = field.getText();
		System.out.println( "txt = " + txt );
	}
}
