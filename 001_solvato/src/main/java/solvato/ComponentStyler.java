package solvato;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Texts, labels and popup menus of the windows, looked up by XPath keys such as
 * "musicexplorer/tree/disc/popupmenu" below the root of /res/i18n/i18n_&lt;language&gt;.xml.
 * The language is the Swing default locale, which the converter's SystemPreferences sets from its
 * g.locale preference; a language without a file reads the English one.
 */
public class ComponentStyler {

    private static Logger logger = Logger.getLogger(ComponentStyler.class.getName());
    private static ComponentStyler instance;

    // The converter's workers read texts off the event thread, so document access is synchronized.
    private final Map<String, Document> documents = new HashMap<String, Document>();
    private final XPath xpath = XPathFactory.newInstance().newXPath();

    public static synchronized ComponentStyler getInstance() {
        if (instance == null) {
            instance = new ComponentStyler();
        }
        return instance;
    }

    /** The element at path in the document of the current language, or null. */
    private synchronized Element lookup(String path) {
        String language = JComponent.getDefaultLocale().getLanguage();
        try {
            Document document = documents.get(language);
            if (document == null) {
                URL url = getClass().getResource("/res/i18n/i18n_" + language + ".xml");
                document = LocaleDocument.parse(url != null ? url : getClass().getResource("/res/i18n/i18n_en.xml"));
                documents.put(language, document);
            }
            return (Element) xpath.evaluate(path, document.getDocumentElement(), XPathConstants.NODE);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot look up " + path, e);
        }
    }

    /** The text at path; a missing key gives the path itself. */
    public synchronized String getString(String path) {
        Element element = lookup(path);
        if (element == null) {
            logger.warning("No text for " + path);
            return path;
        }
        return element.getTextContent().trim();
    }

    public String getText(String path) {
        return getString(path);
    }

    public String lookupValue(String path) {
        return getString(path);
    }

    /** "debug,debugdialog,title" reads the key "debug/debugdialog/title". */
    public String getTextForKeys(String keys) {
        return getString(keys.replace(',', '/'));
    }

    public void styleComponent(AbstractButton button, String path) {
        button.setText(getString(path));
    }

    public void styleButton(AbstractButton button, String path) {
        styleComponent(button, path);
    }

    public void bindButton(AbstractButton button, String path) {
        styleComponent(button, path);
    }

    public void bindLabel(JLabel label, String path) {
        label.setText(getString(path));
    }

    public void styleLabel(JLabel label, String path) {
        bindLabel(label, path);
    }

    /**
     * Adds the items of the menu definition at path: each &lt;item&gt; becomes a JMenuItem whose
     * action command and name are its id, &lt;menu&gt; a submenu, &lt;separator&gt; a separator.
     */
    public synchronized void buildMenu(String path, JPopupMenu menu, ActionListener listener) {
        addItems(lookup(path), menu, listener);
    }

    public void populateMenu(String path, JPopupMenu menu, ActionListener listener) {
        buildMenu(path, menu, listener);
    }

    public void buildPopupMenu(String path, JPopupMenu menu, ActionListener listener) {
        buildMenu(path, menu, listener);
    }

    private void addItems(Element definition, JComponent menu, ActionListener listener) {
        for (Node node = definition.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element)) {
                continue;
            }
            Element element = (Element) node;
            if (element.getTagName().equals("separator")) {
                menu.add(new JPopupMenu.Separator());
                continue;
            }
            JMenuItem item;
            if (element.getTagName().equals("menu")) {
                item = new JMenu(element.getAttribute("text"));
                addItems(element, item, listener);
            } else {
                item = new JMenuItem(element.getTextContent().trim());
                item.addActionListener(listener);
            }
            item.setActionCommand(element.getAttribute("id"));
            item.setName(element.getAttribute("id"));
            menu.add(item);
        }
    }

    /** The item or submenu named name, also inside submenus, or null. */
    public JMenuItem findMenuItem(JPopupMenu menu, String name) {
        return findMenuItem(menu.getComponents(), name);
    }

    private JMenuItem findMenuItem(Component[] components, String name) {
        for (Component component : components) {
            if (component instanceof JMenuItem && name.equals(component.getName())) {
                return (JMenuItem) component;
            }
            if (component instanceof JMenu) {
                JMenuItem item = findMenuItem(((JMenu) component).getMenuComponents(), name);
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /** A menu without the named item stays as it is. */
    public void setMenuItemEnabled(JPopupMenu menu, String name, boolean enabled) {
        JMenuItem item = findMenuItem(menu, name);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    public void setItemEnabled(JPopupMenu menu, String name, boolean enabled) {
        setMenuItemEnabled(menu, name, enabled);
    }
}
