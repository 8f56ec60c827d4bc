package unnamed;

/**
 * The keyword field of the search screen: the screen follows its focus changes.
 */
final class KeywordInput extends TextInput {

    /**
     * @param screen the search screen the field belongs to
     */
    KeywordInput(SearchScreen screen) {
        super();
        addFocusListener(screen);
    }
}
