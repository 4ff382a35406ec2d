/*
 * Stand-in for the Quaqua look and feel's QuaquaManager (ch.randelshofer.quaqua), which no
 * registry serves. Only the members the project calls: it keeps the set of included UIs; the
 * stand-in look and feel has none of Quaqua's own UI delegates, so the set changes nothing.
 */
package ch.randelshofer.quaqua;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class QuaquaManager {

    private static Set<String> includedUIs = Collections.emptySet();

    /** Names the UI delegates the look and feel is to supply itself (e.g. "Tree", "Sheet"). */
    public static void setIncludedUIs(Set includedUIs) {
        QuaquaManager.includedUIs = new HashSet<String>(includedUIs);
    }
}
