package unnamed;

import java.util.Hashtable;

/**
 * Holds the look of the application: the styles by item name and the look and feel that paints
 * the standard items. Also keeps the flag that an alert is being shown.
 */
public final class Application {
    private static Application instance = new Application();

    private final Hashtable styles = new Hashtable();
    private final ScrollBarPainter lookAndFeel = new DefaultPainter();
    private boolean alertShown;

    private Application() {
    }

    public static Application getInstance() {
        return instance;
    }

    /**
     * The shared style of the given name ("Scroll", "ScrollThumb", ...), created on first use.
     */
    public final BaseStyle getStyle(String id) {
        BaseStyle style = (BaseStyle)styles.get(id);
        if (style == null) {
            style = createStyle(id);
            styles.put(id, style);
        }
        return style;
    }

    /**
     * A new style for one item of the given name; type "sel" is its focus style and "press" its
     * pressed style.
     */
    public final BaseStyle getComponentStyle(String id, String type) {
        return new BaseStyle(getStyle(type.length() == 0 ? id : id + "." + type));
    }

    private static BaseStyle createStyle(String id) {
        BaseStyle style = new BaseStyle();
        if (id.startsWith("Container") || id.startsWith("Form") || id.startsWith("Label") || id.startsWith("Item")) {
            style.setPadding(0, 0, 0, 0);
            style.setMargin(0, 0, 0, 0);
            style.setTransparency(0);
        }
        if (id.startsWith("Scroll")) {
            style.setPadding(0, 0, 2, 2);
            style.setMargin(0, 0, 1, 1);
            style.setBackgroundColor(0xeeeeee);
            style.setFgColor(0x999999);
        }
        if (id.endsWith(".sel") || id.endsWith(".press")) {
            style.setBackgroundColor(0xf4ba0b);
            style.setTransparency(0xff);
        }
        return style;
    }

    public final ScrollBarPainter getLookAndFeel() {
        return lookAndFeel;
    }

    public final Application getScreenManager() {
        return this;
    }

    public final void setAlertShown(boolean alertShown) {
        this.alertShown = alertShown;
    }
}
