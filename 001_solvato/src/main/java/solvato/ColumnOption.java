package solvato;

/**
 * An entry of the column chooser: a heading (kind 1) or a choice of table columns (kind 2, with
 * their model indexes).
 */
public class ColumnOption extends ActivatableOption {

	public static final int HEADING = 1;
	public static final int CHOICE = 2;

	private String title;
	private int kind;
	private Integer[] columns;

	public ColumnOption(String title, int kind) {
		this(title, kind, new Integer[0]);
	}

	public ColumnOption(String title, int kind, Integer[] columns) {
		this.title = title;
		this.kind = kind;
		this.columns = columns;
	}

	public String getTitle() {
		return title;
	}

	public int getKind() {
		return kind;
	}

	public Integer[] getColumns() {
		return columns;
	}
}
