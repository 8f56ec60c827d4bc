package unnamed;

/**
 * Class used to show a field with values String and int.
 */
public final class ValueEntry {

    private String label;
    private int code;

    /**
     * Constructor
     * 
     * @param label Text shown to the user
     * @param code Code referenced to the item
     */
    public ValueEntry(String label, int code) {
        // There is no null check, so the label is stored as given.
        this.label = label;
        this.code = code;
    }

    /**
     * @return label
     */
    public final String getLabel() {
        return label;
    }

    /**
     * Checks whether the given code is the code of this item.
     *
     * @param c Code to compare
     * @return true if the codes are equal
     */
    public final boolean matchesCode(int c) {
        // Only the code is compared. The label plays no part in a match.
        if (code == c) {
            return true;
        }
        return false;
    }
}
