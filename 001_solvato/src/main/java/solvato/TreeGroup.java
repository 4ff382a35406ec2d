/*
 * Fixed set of system tree groups, each with a stored id and a label from the styling config, plus
 * helpers to check ids and list them for a query.
 */
package solvato;

import java.util.Arrays;
import java.util.Iterator;

/**
 * The id is the stored group key. The label is looked up from ComponentStyler when the enum class is
 * initialised, so the config must be readable by then.
 */
public enum TreeGroup {
  ROOT ("root", "root"), UNSORTED ("0", "unsorted"),
  SEARCH_RESULTS ("1", "searchresults"), PLAY_HISTORY ("2", "playhistory"),
  STRUCTURED ("3", "structured"), RECORDINGS ("4", "records"),
  YOUTUBE ("5", "youtube"), IOS ("6", "ios"), STANDARD("7", "standard");

  public static TreeGroup[] copyValues() {
    return values().clone();
  }

  /**
   * Takes the constant name, such as "UNSORTED", not the id; an unknown name throws
   * IllegalArgumentException.
   */
  public static TreeGroup byName(String name) {
    return Enum.valueOf(TreeGroup.class, name);
  }

  public String getId() {
    return id;
  }

  public String getLabel() {
    return label;
  }

  private String id;
  private String label;

  TreeGroup(String id, String defaultLabel) {
    this.id = id;
    String path = String.format("filearchive/tree/systemgroups/jlabel[@id='%s']/text", defaultLabel);
    label = ComponentStyler.getInstance().getString(path);
  }


  public static boolean isValidId(String id) {
    TreeGroup[] values = copyValues();
    for (TreeGroup value : values) {
      String v = value.getId();
      if(id.equals(v)) return true;
    }
    return false;
  }

  /**
   * Returns the ids of every group but ROOT, quoted and comma-separated with a leading space: "
   * '0','1','2','3','4','5','6','7'". The comma test relies on ROOT not being last; a skipped last
   * constant would leave a trailing comma.
   */
  public static String idListForQuery() {
    String ids = " ";
    Iterator<TreeGroup> iterator = Arrays.asList(copyValues()).iterator();
    while(iterator.hasNext()) {
      final TreeGroup group = iterator.next();
      if(group.equals(ROOT)) continue;
      ids += String.format("'%s'", group.getId());
      if(iterator.hasNext()) ids+=",";
    }
    return ids;
  }
}
