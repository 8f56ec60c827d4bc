package unnamed;

/**
 * Slides the new form in from the left over the old one, the way back of TransitionIn.
 */
public final class TransitionOut extends TransitionIn {
    public TransitionOut() {
        super(-1);
    }

    public ScreenTransition createTransition() {
        return new TransitionOut();
    }
}
