package unnamed;

/**
 * Animation run when one form replaces another.
 */
public interface Transition {
    void setScreens(Item first, Item second);

    void onShow();

    boolean isReady();

    void render(Graphics2 g);

    void reset();
}
