package unnamed;

/**
 * Told once a form is shown.
 */
public interface FormListener {
    void formShown(Form form);
}
