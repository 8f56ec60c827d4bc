package unnamed;

/**
 * Shows a progress from 0 to 100 as the full image drawn over the empty one up to that share of
 * its width. The progress may be set from any thread; the form draws it again on its next step.
 */
public final class ProgressBar extends Item {
    private final ImageLoader emptyImage;
    private final ImageLoader fullImage;
    private int progress;
    private int shownProgress;

    public ProgressBar(ImageLoader emptyImage, ImageLoader fullImage) {
        setStyleName("Label");
        setFocusable(false);
        this.emptyImage = emptyImage;
        this.fullImage = fullImage;
    }

    public final ImageLoader getEmptyImage() {
        return emptyImage;
    }

    public final ImageLoader getFullImage() {
        return fullImage;
    }

    public final int getProgress() {
        return progress;
    }

    public final void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
    }

    void initialize() {
        super.initialize();
        Form form = getComponentForm();
        if (form != null) {
            form.registerAnimated(this);
        }
    }

    boolean animate() {
        if (shownProgress == progress) {
            return false;
        }
        shownProgress = progress;
        return true;
    }

    public void paint(Graphics2 g) {
        Application.getInstance().getLookAndFeel().paintGauge(g, this);
    }

    protected Dimension calcPreferredSize() {
        return Application.getInstance().getLookAndFeel().getGaugeSize(this, false);
    }
}
