/*
 * Holds an area's top-left corner and its width and height, the size kept as one Dimension built
 * in the constructor and returned by getSize.
 */
package unnamed;

/**
 * Position and size of an area.
 */
public final class Rectangle {
    private int x;
    private int y;
    private Dimension size;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.size = new Dimension(width, height);
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final Dimension getSize() {
        return size;
    }
}
