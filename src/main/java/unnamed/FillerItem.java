package unnamed;

/**
 * An empty item that takes no focus; screens put one first in their content.
 */
public final class FillerItem extends Item {
    public FillerItem() {
        setFocusable(false);
    }
}
