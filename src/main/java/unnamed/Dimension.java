/*
 * Holds a width and height that cannot change after construction; the no-argument constructor
 * gives 0 by 0.
 */
package unnamed;

/**
 * Width and height of an item.
 */
public final class Dimension {
    private int width;
    private int height;

    public Dimension() {
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
