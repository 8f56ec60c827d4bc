package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Picture drawn by the toolkit: a resource, or pixels that came from the service or the record
 * store.
 */
public final class ImageLoader {
    private final Image image;

    private ImageLoader(Image image) {
        this.image = image;
    }

    /**
     * Loads an image resource such as "/res/bp.png".
     */
    public static ImageLoader load(String path) throws IOException {
        return new ImageLoader(Image.createImage(path));
    }

    /**
     * Builds an image from ARGB pixels, row by row.
     */
    public static ImageLoader fromRgb(int[] argb, int width, int height) {
        return new ImageLoader(Image.createRGBImage(argb, width, height, true));
    }

    /**
     * The ARGB pixels, row by row.
     */
    public final int[] getRgb() {
        int[] rgb = new int[getWidth() * getHeight()];
        image.getRGB(rgb, 0, getWidth(), 0, 0, getWidth(), getHeight());
        return rgb;
    }

    public final int getWidth() {
        return image.getWidth();
    }

    public final int getHeight() {
        return image.getHeight();
    }

    /**
     * A copy resized to the given size by picking the nearest pixels.
     */
    public final ImageLoader scaled(int width, int height) {
        int[] source = getRgb();
        int[] target = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * getHeight() / height * getWidth();
            for (int x = 0; x < width; x++) {
                target[y * width + x] = source[row + x * getWidth() / width];
            }
        }
        return fromRgb(target, width, height);
    }

    final Image getImage() {
        return image;
    }
}
