/*
 * Value holding a label, key and display text. Two keys are equal when all three fields match,
 * with null allowed for label and display but not for key. The hash uses only key and label, which
 * equal objects always share, and toString shows the display text.
 */
package unnamed;

public final class LookupKey {

    String label;
    String key;
    private String display;

    public LookupKey(String label, String key, String display) {
        this.label = label;
        this.key = key;
        this.display = display;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof LookupKey)) {
            return false;
        }

        final LookupKey search = (LookupKey) obj;
        if (!key.equals(search.key)) {
            return false;
        }
        if (!(label == null ? search.label == null : label.equals(search.label))) {
            return false;
        }
        if (!(display == null ? search.display == null : display.equals(search.display))) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        // A null key throws NullPointerException here and in equals.
        return key.hashCode() ^ (label == null ? 0 : label.hashCode());
    }

    public final String toString() {
        return display;
    }
}
