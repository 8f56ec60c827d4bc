package unnamed;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the data objects of the replies.
 */
public final class ItemFactory {

    /**
     * Puts the offers (Operators) into the product as its branches and returns the product.
     */
    public static Store create(Vector offers, Store product) {
        Operator[] branches = new Operator[offers.size()];
        offers.copyInto(branches);
        product.setBranches(branches);
        return product;
    }

    /**
     * Fills item from one JSON object by the label and code of each of its entries: 0 text, 1
     * int, 2 double, 4 boolean, 3 list of texts, 8 image (ARGB ints of a square picture), 9 list
     * of objects, 10 one object read from the same JSON object. An absent or null label leaves
     * its field as it is. width is the screen width of the request; images come at the size
     * asked, so it is only passed on.
     */
    public static ItemList create(ItemList item, JSONObject data, int width) {
        ValueEntry[] entries = item.getItems();
        for (int i = 0; i < entries.length; i++) {
            ValueEntry entry = entries[i];
            String label = entry.getLabel();
            if (entry.matchesCode(10)) {
                item.setItemAt(i, create((ItemList) item.processItem(i, 1, data), data, width));
            } else if (data.isNull(label)) {
                continue;
            } else if (entry.matchesCode(1)) {
                item.setItemAt(i, new Integer(data.getInt(label)));
            } else if (entry.matchesCode(2)) {
                item.setItemAt(i, new Double(data.getDouble(label)));
            } else if (entry.matchesCode(4)) {
                item.setItemAt(i, new Boolean(data.getBoolean(label)));
            } else if (entry.matchesCode(8)) {
                JSONArray pixels = data.getJSONArray(label);
                int side = (int) Math.sqrt(pixels.length());
                if (side > 0) {
                    int[] argb = (int[]) item.processItem(i, 0, new Integer(pixels.length()));
                    for (int k = 0; k < argb.length; k++) {
                        argb[k] = (int) pixels.getLong(k);
                    }
                    item.setItemAt(i, ImageLoader.fromRgb(argb, side, side));
                }
            } else if (entry.matchesCode(3) || entry.matchesCode(9)) {
                JSONArray list = data.getJSONArray(label);
                Object[] array = (Object[]) item.processItem(i, 0, new Integer(list.length()));
                for (int k = 0; k < array.length; k++) {
                    array[k] = entry.matchesCode(3) ? (Object) String.valueOf(list.get(k))
                            : create((ItemList) item.processItem(i, 1, list.get(k)), list.getJSONObject(k), width);
                }
                item.setItemAt(i, array);
            } else {
                item.setItemAt(i, String.valueOf(data.get(label)));
            }
        }
        return item;
    }
}
