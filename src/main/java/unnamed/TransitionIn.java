package unnamed;

/**
 * Slides the new form in from the right over the old one, in a few frames.
 */
public class TransitionIn extends ScreenTransition {
    private static final int FRAMES = 6;

    private final int direction;
    private int frame;

    public TransitionIn() {
        this(1);
    }

    /**
     * Direction 1 comes in from the right, -1 from the left.
     */
    TransitionIn(int direction) {
        this.direction = direction;
    }

    public ScreenTransition createTransition() {
        return new TransitionIn(direction);
    }

    public void onShow() {
        frame = 0;
    }

    public boolean isReady() {
        return frame >= FRAMES;
    }

    /**
     * Draws the next frame: the old form in place and the new one moved aside by the part of the
     * width still to go.
     */
    public void render(Graphics2 g) {
        frame++;
        Item second = getSecond();
        int offset = direction * second.getWidth() * (FRAMES - frame) / FRAMES;
        if (getFirst() != null) {
            getFirst().paintComponent(g, true);
        }
        g.translate(offset, 0);
        second.paintComponent(g, true);
        g.translate(-offset, 0);
    }
}
