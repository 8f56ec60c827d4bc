package unnamed;

/**
 * Work that a container drops when it is deinitialized.
 */
public interface Disposable {
    void dispose();
}
