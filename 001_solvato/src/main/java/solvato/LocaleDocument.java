package solvato;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the i18n documents (/res/i18n/i18n_&lt;locale&gt;.xml) that ComponentStyler looks its
 * texts up in, and checks a translation against the English document.
 */
public class LocaleDocument {

    private static Logger logger = Logger.getLogger(LocaleDocument.class.getName());
    private static LocaleDocument instance;

    public static synchronized LocaleDocument getInstance() {
        if (instance == null) {
            instance = new LocaleDocument();
        }
        return instance;
    }

    static Document parse(URL url) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.toString());
    }

    /**
     * True when the document at url can be read and holds every element the English document
     * holds, so no key of a window is missing in that language.
     */
    public boolean loadAndCheck(URL url) {
        try {
            Set<String> keys = new HashSet<String>();
            collectKeys(parse(url).getDocumentElement(), "", keys);
            Set<String> englishKeys = new HashSet<String>();
            collectKeys(parse(getClass().getResource("/res/i18n/i18n_en.xml")).getDocumentElement(), "", englishKeys);
            return keys.containsAll(englishKeys);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Unreadable i18n file " + url, e);
            return false;
        }
    }

    /** Adds a key like "musicexplorer/jlabel[@id='address']" for the element and each below it. */
    private static void collectKeys(Element element, String parentKey, Set<String> keys) {
        String key = parentKey + "/" + element.getTagName();
        if (element.hasAttribute("id")) {
            key += "[@id='" + element.getAttribute("id") + "']";
        }
        keys.add(key);
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                collectKeys((Element) child, key, keys);
            }
        }
    }
}
