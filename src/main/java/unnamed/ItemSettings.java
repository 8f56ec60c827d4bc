/*
 * Store subclass whose six fields are addressed by index 0 to 5: name, price, rating total, image,
 * rating and the first branch. The constructor sets the descriptors and the defaults. setItemAt
 * writes a field from a value, getItemValue reads it back, and processItem answers the same
 * indexes with an extra id argument. Indexes outside 0 to 5 are ignored on write and give null on
 * read.
 */
package unnamed;

public final class ItemSettings extends Store {

    public ItemSettings() {


        ValueEntry[] v = null;


        // Array order matches the indexes that setItemAt, getItemValue and processItem switch on.
        v = new ValueEntry[6];
        v[0] = new ValueEntry("nm", 0);  //nome
        v[1] = new ValueEntry("pr", 0);  //preço
        v[2] = new ValueEntry("rat", 2);           // rating
        v[3] = new ValueEntry("im", 8);           // img
        v[4] = new ValueEntry("LR", 0);
        v[5] = new ValueEntry("", 10);
        // Set properties


        setBranches(new Operator[1]);
        // A single branch slot that setItemAt index 5 replaces.
        getBranches()[0] = new Operator();


        // Both ids start at -1 and the store starts active.
        setId(-1);
        setParentId(-1);
        setActive(true);


        setItems(v);

        setTimestamp(new CalendarHelper());
        setPhones(new Phone[0]);
    }

    /**
     * Index 1 parses the text and stores it as both max and min price, so "12.5" sets both to 12.5
     * and non-numeric text sets both to -1. Index 2 needs a Double, index 3 an ImageLoader and
     * index 5 an Operator, or the cast throws. Index 4 parses without a catch, so bad text throws
     * NumberFormatException.
     */
    public final void setItemAt(int read, Object value) {
        if (read == 0) {
            setName(value.toString());
        } else if (read == 1) {
            try {
                setMaxPrice(Double.parseDouble(value.toString()));
                setMinPrice(Double.parseDouble(value.toString()));
            } catch (NumberFormatException NaN) {
                setMaxPrice(-1D);
                setMinPrice(-1D);
            }
        } else if (read == 2) {
            setRatingTotal(((Double) value).doubleValue());
        } else if (read == 3) {
            setImage((ImageLoader) value);
        } else if (read == 4) {
            setRating(Double.parseDouble(value.toString()));
        } else if (read == 5) {
            getBranches()[0] = (Operator) value;
        }
    }

    /**
     * Index 1 returns only the min price. Indexes 3 and 5 return empty arrays in place of the
     * image and the branches.
     */
    public final Object getItemValue(int read) {
        if (read == 0) {
            return getName();
        } else if (read == 1) {
            return new Double(getMinPrice());
        } else if (read == 2) {
            return new Double(getRatingTotal());
        } else if (read == 3) {
            return new int[0];
        } else if (read == 4) {
            return new Double(getRating());
        } else if (read == 5) {
            return new Operator[0];
        }

        return null;
    }

    /**
     * For index 3 with id 0, obj must be an Integer holding the size: 4 gives an int[4], and any
     * other id gives Integer 0. Index 5 returns a new Operator, and the other indexes match
     * getItemValue.
     */
    public final Object processItem(int read, int id, Object obj) {
        if (read == 0) {
            return getName();
        } else if (read == 1) {
            return new Double(getMinPrice());
        } else if (read == 2) {
            return new Double(getRatingTotal());
        } else if (read == 3) {
            if (id == 0) {
                return new int[((Integer) obj).intValue()];
            } else {
                return new Integer(0);
            }
        } else if (read == 4) {
            return new Double(getRating());
        } else if (read == 5) {
            return new Operator();
        }

        return null;
    }
}
