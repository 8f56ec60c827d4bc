/*
 * Passes every key, pointer, size and visibility callback the MIDP runtime makes on this canvas
 * straight to a static handler on HomePage, along with the HomePage instance given at
 * construction. The canvas keeps no input state of its own; besides that instance it holds only
 * one cached Graphics object, which all drawing through getGraphics shares.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Canvas that forwards key, pointer, size and visibility events
 * to the {@link HomePage}.
 */
final class GameCanvasBridge extends GameCanvas {
    /**
     * External class object.
     */
    private final HomePage model;

    /**
     * Constructor.
     *
     * @param model External class object
     */
    GameCanvasBridge(final HomePage model) {
        // False keeps key events flowing to keyPressed and keyReleased instead of suppressing them
        // for polling.
        super(false);

        this.model = model;
    }

    /**
     * {@inheritDoc}
     */
    public final Graphics getGraphics() {
        // The first call stores the Graphics that GameCanvas returns and every later call returns
        // that same object, so callers draw through one shared context.
        if (this.graphics == null) {
            this.graphics = super.getGraphics();
        }
        return this.graphics;
    }

    /**
     * Graphics object.
     */
    private Graphics graphics;

    /**
     * {@inheritDoc}
     */
    protected final void keyPressed(final int keyCode) {
        HomePage.handleKeyPressed(this.model, keyCode);
    }

    /**
     * {@inheritDoc}
     */
    protected final void keyReleased(final int keyCode) {
        HomePage.handleKeyReleased(this.model, keyCode);
    }

    /**
     * {@inheritDoc}
     */
    protected final void pointerDragged(final int x, final int y) {
        HomePage.handlePointerDragged(this.model, x, y);
    }

    /**
     * {@inheritDoc}
     */
    protected final void pointerPressed(final int x, final int y) {
        HomePage.handlePointerPressed(this.model, x, y);
    }

    /**
     * {@inheritDoc}
     */
    protected final void pointerReleased(final int x, final int y) {
        HomePage.handlePointerReleased(this.model, x, y);
    }

    /**
     * {@inheritDoc}
     */
    protected final void sizeChanged(final int width, final int height) {
        HomePage.handleSizeChanged(this.model, width, height);
    }

    /**
     * {@inheritDoc}
     */
    protected final void hideNotify() {
        HomePage.handleHideNotify(this.model);
    }

    /**
     * {@inheritDoc}
     */
    protected final void showNotify() {
        HomePage.handleShowNotify(this.model);
    }
}
