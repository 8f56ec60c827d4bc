package unnamed;

import java.util.Vector;

public final class StringSplitter {

    public static Vector split(String text, String separator) {
        // Appending the separator guarantees that indexOf finds one after the last piece, so a
        // text without a trailing separator keeps its last piece.
        String temp = new StringBuffer().append(text).append(separator).toString();
        int i = 0;
        int lastIndex1 = temp.indexOf(separator);
        int lastIndex2 = 0;
        String aux = null;
        Vector outList = new Vector();

        // stops once the next piece would start at or past the end of text
        while (i < text.length()) {
            aux = temp.substring(i, lastIndex1);

            lastIndex2 = temp.indexOf(separator, i);

            i = lastIndex2 + separator.length();

            lastIndex1 = temp.indexOf(separator, (lastIndex1 + 1));
            outList.addElement(aux.trim());
        }
        aux = null;

        return outList;
    }
}
