package unnamed;

/**
 * Soft-key command shown in a form's soft-key bar.
 */
public class Command {
    private String label;

    public Command(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
