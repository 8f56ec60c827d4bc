package unnamed;

import java.util.Vector;

public final class StringSplitter {

    public static Vector split(String text, String separator) {
        // Appending the separator guarantees that indexOf finds one. The loop test relies on that
        // copy sitting at index text.length().
        String temp = new StringBuffer().append(text).append(separator).toString();
        int i = 0;
        int lastIndex1 = temp.indexOf(separator);
        int lastIndex2 = 0;
        String aux = null;
        Vector outList = new Vector();

        // stops once the separator found is the one appended after text
        while (lastIndex1 != text.length()) {
            aux = temp.substring(i, lastIndex1);

            lastIndex2 = temp.indexOf(separator, i);

            i = lastIndex2 + 1;

            lastIndex1 = temp.indexOf(separator, (lastIndex1 + 1));
            outList.addElement(aux.trim());
        }
        aux = null;

        return outList;
    }
}
