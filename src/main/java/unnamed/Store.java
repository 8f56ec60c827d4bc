/*
 * Models a store record: ids, name, rating figures, price range, image, timestamp, branches,
 * phones, categories, contacts and an active flag. Like Contact, it exposes most fields through
 * numbered slots. The constructor registers eleven ValueEntry descriptors in index order, and
 * getItemValue, setItemAt and processItem each branch on that same index. For the array slots 8 to
 * 10, processItem supplies sized arrays or new elements. Branches, timestamp and the active flag
 * have no slot and are reached only through their typed accessors.
 */
package unnamed;

import java.io.IOException;

public class Store extends ItemList
{
    private String name;
    private ImageLoader image;
    private int id = 0;
    private int parentId = 0;
    private double rating;
    private double ratingTotal;
    private double maxPrice;
    private double minPrice;
    private CalendarHelper timestamp;
    private Operator[] branches;
    private Phone[] phones;
    private Category2[] categories;
    private Contact[] contacts;
    private boolean active = false;

    /**
     * Creates a new Store object.
     */
    public Store()
    {
        // Descriptor position i corresponds to index i in the accessor methods; slots with codes 1
        // and 2 are read and written as Integer and Double, code 0 is the name string, and code 9
        // marks the three array slots.
        ValueEntry[] items = new ValueEntry[11];
        items[0] = new ValueEntry("id", 1);
        items[1] = new ValueEntry("idP", 1);
        items[2] = new ValueEntry("nm", 0);
        items[3] = new ValueEntry("rat", 2);
        items[4] = new ValueEntry("PMa", 2);
        items[5] = new ValueEntry("PMi", 2);
        items[6] = new ValueEntry("rt", 2);
        items[7] = new ValueEntry("im", 8);
        items[8] = new ValueEntry("spR", 9);
        items[9] = new ValueEntry("spP", 9);
        items[10] = new ValueEntry("opP", 9);
        // Phones start as an empty array rather than null, so getPhones returns a non-null array
        // until a null is stored through setPhones or setItemAt index 8; categories and contacts
        // stay null until set.
        phones = new Phone[0];
        setItems(items);
    }

    /**
     * Returns the store image, falling back to the default image when none was set.
     */
    public final ImageLoader getImage()
    {
        // While no image is set, the default image is loaded again on every call because the
        // loaded result is not stored in the field; a failed load returns null.
        if (image == null)
        {
            try
            {
                return ImageLoader.load("/res/x.png");
            }
            catch (IOException e)
            {
                return null;
            }
        }
        return this.image;
    }

    public final void setImage(ImageLoader image)
    {
        this.image = image;
    }

    public final String getName()
    {
        return this.name;
    }

    public final Contact[] getContacts()
    {
        return contacts;
    }

    public final void setContacts(Contact[] contacts)
    {
        this.contacts = contacts;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final double getRating()
    {
        return this.rating;
    }

    public final Phone[] getPhones()
    {
        return phones;
    }

    public final void setPhones(Phone[] phones)
    {
        this.phones = phones;
    }

    public final void setRating(double rating)
    {
        this.rating = rating;
    }

    public final double getRatingTotal()
    {
        return this.ratingTotal;
    }

    public final void setRatingTotal(double ratingTotal)
    {
        this.ratingTotal = ratingTotal;
    }

    public final Operator[] getBranches()
    {
        return this.branches;
    }

    public final void setBranches(Operator[] branches)
    {
        this.branches = branches;
    }

    public final int getId()
    {
        return this.id;
    }

    public final int getParentId()
    {
        return this.parentId;
    }

    public final double getMaxPrice()
    {
        return this.maxPrice;
    }

    public final double getMinPrice()
    {
        return this.minPrice;
    }

    public final void setId(int id)
    {
        this.id = id;
    }

    public final void setParentId(int parentId)
    {
        this.parentId = parentId;
    }

    public final void setMaxPrice(double maxPrice)
    {
        this.maxPrice = maxPrice;
    }

    public final void setMinPrice(double minPrice)
    {
        this.minPrice = minPrice;
    }

    public final CalendarHelper getTimestamp()
    {
        return this.timestamp;
    }

    public final void setTimestamp(CalendarHelper timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * Returns the name unchanged, which is null until a name is set.
     */
    public String toString()
    {
        return name;
    }

    public final boolean isActive()
    {
        return active;
    }

    public final void setActive(boolean active)
    {
        this.active = active;
    }

    public final Category2[] getCategories()
    {
        return this.categories;
    }

    public final void setCategories(Category2[] categories)
    {
        this.categories = categories;
    }

    public Object getItemValue(int index)
    {
        if (index == 0)
        {
            // Numeric fields are returned as freshly boxed Integer or Double objects, so callers
            // get a snapshot of the value rather than a live reference.
            return new Integer(this.id);
        }
        else if (index == 1)
        {
            return new Integer(this.parentId);
        }
        else if (index == 2)
        {
            return this.name;
        }
        else if (index == 3)
        {
            return new Double(this.rating);
        }
        else if (index == 4)
        {
            return new Double(this.maxPrice);
        }
        else if (index == 5)
        {
            return new Double(this.minPrice);
        } else if (index == 7) return new int[1];
        else if (index == 6)
        {
            return new Double(this.ratingTotal);
        }
        else if (index == 8)
        {
            return phones;
        }
        else if (index == 9)
        {
            return categories;
        }
        else if (index == 10)
        {
            return contacts;
        }
        else
        {
            return null;
        }
    }

    public void setItemAt(int index, Object value)
    {
        // Numeric slots expect the matching wrapper type, Integer for 0 and 1 and Double for 3 to
        // 6, and throw ClassCastException on anything else; the name slot calls toString, so a
        // null value there throws.
        if (index == 0)
        {
            this.id = ((Integer) value).intValue();
        }
        else if (index == 1)
        {
            this.parentId = ((Integer) value).intValue();
        }
        else if (index == 2)
        {
            this.name = value.toString();
        }
        else if (index == 3)
        {
            this.rating = ((Double) value).doubleValue();
        }
        else if (index == 4)
        {
            this.maxPrice = ((Double) value).doubleValue();
        }
        else if (index == 5)
        {
            this.minPrice = ((Double) value).doubleValue();
        }
        else if (index == 7)
        {
            this.image = (ImageLoader) value;
        }
        else if (index == 6)
        {
            this.ratingTotal = ((Double) value).doubleValue();
        }
        else if (index == 8)
        {
            this.phones = (Phone[]) value;
        }
        else if (index == 9)
        {
            // A null here becomes an empty array, so once this slot is set getCategories does not
            // return null; index 10 does the same for contacts.
            if (value != null) this.categories = (Category2[]) value;
            else this.categories = new Category2[0];
        }
        else if (index == 10)
        {
            if (value != null) this.contacts = (Contact[]) value;
            else this.contacts = new Contact[0];
        }
    }

    public Object processItem(int index, int type, Object value)
    {
        // For the scalar slots 0 to 6, this returns the current field value, boxed, and ignores
        // both type and value.
        if (index == 0)
        {
            return new Integer(this.id);
        }
        else if (index == 1)
        {
            return new Integer(this.parentId);
        }
        else if (index == 2)
        {
            return this.name;
        }
        else if (index == 3)
        {
            return new Double(this.rating);
        }
        else if (index == 4)
        {
            return new Double(this.maxPrice);
        }
        else if (index == 5)
        {
            return new Double(this.minPrice);
        } else if (index == 7)
        {
            if (type == 0)
            {
                // For type 0, value is an Integer count; a count of 3, for example, yields an int
                // array of length 3 filled with zeros, while any other type yields Integer 0.
                return new int[((Integer) value).intValue()];
            }
            else
            {
                return new Integer(0);
            }
        }
        else if (index == 6)
        {
            return new Double(this.ratingTotal);
        }
        else if (index == 8)
        {
            // Type 0 builds an array of the requested length with null entries for the caller to
            // fill; any other type builds one empty element, and the same pattern repeats for
            // categories and contacts below.
            if (type == 0)
            {
                return new Phone[((Integer) value).intValue()];
            }
            else
            {
                return new Phone();
            }
        }
        else if (index == 9)
        {
            if (type == 0)
            {
                return new Category2[((Integer) value).intValue()];
            }
            else
            {
                return new Category2();
            }
        }
        else if (index == 10)
        {
            if (type == 0)
            {
                return new Contact[((Integer) value).intValue()];
            }
            else
            {
                return new Contact();
            }
        }
        else
        {
            return null;
        }
    }
}
