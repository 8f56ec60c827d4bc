/*
 * Models a contact with a title, phones, address, note and rank, and exposes those fields through
 * numbered slots 0 to 4. The constructor registers one ValueEntry per slot in that order.
 * getItemValue, setItemAt and processItem use the same numbering, so each descriptor's array
 * position must match the branch that handles that index. The typed getters and setters reach the
 * same fields directly.
 */
package unnamed;

public final class Contact extends ItemList
{
    private String title;
    private Phone[] phones;
    private String address;
    private String note;
    private int rank;

    /**
     * Creates a new Contact object.
     */
    public Contact()
    {
        // Slot order here is the index contract for the accessor methods below; the phone slot,
        // index 1, is the only one processItem builds objects for.
        ValueEntry[] items = new ValueEntry[5];
        items[0] = new ValueEntry("ti", 0);
        items[1] = new ValueEntry("LIt", 9);
        items[2] = new ValueEntry("au", 0);
        items[3] = new ValueEntry("nt", 0);
        // Rank is registered with code 1, the same code Store uses for its Integer fields, and it
        // is read and written as an Integer.
        items[4] = new ValueEntry("rp", 1);
        this.setItems(items);
    }

    public final Phone[] getPhones()
    {
        return phones;
    }

    public final void setPhones(Phone[] phones)
    {
        this.phones = phones;
    }

    public final Object getItemValue(int index)
    {
        if (index == 0)
        {
            return this.title;
        }
        else if (index == 1)
        {
            return phones;
        }
        else if (index == 2)
        {
            return this.address;
        }
        else if (index == 3)
        {
            return this.note;
        }
        else if (index == 4)
        {
            return new Integer(this.rank);
        }
        else
        {
            return this.address;
        }
    }

    public final void setItemAt(int index, Object value)
    {
        // Indices 0, 2, 3 and 4 call methods on value, so a null value there throws; index 1
        // accepts null, and indices outside 0 to 4 are ignored.
        if (index == 0)
        {
            this.title = value.toString();
        }
        else if (index == 1)
        {
            this.phones = (Phone[]) value;
        }
        else if (index == 2)
        {
            this.address = value.toString();
        }
        else if (index == 3)
        {
            this.note = value.toString();
        }
        else if (index == 4)
        {
            this.rank = ((Integer) value).intValue();
        }
    }

    public final Object processItem(int index, int type, Object collection)
    {
        if (index == 1)
        {
            if (type == 0)
            {
                // For type 0 the collection argument is an Integer count, and the result is a
                // Phone array of that length with every entry null; any other type yields one new
                // Phone.
                return new Phone[((Integer) collection).intValue()];
            }
            else
            {
                return new Phone();
            }
        }
        else
        {
            return null;
        }
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void setAddress(String address)
    {
        this.address = address;
    }

    public final void setRank(int rank)
    {
        this.rank = rank;
    }

    public final String getAddress()
    {
        return this.address;
    }

    public final void setNote(String note)
    {
        this.note = note;
    }

    public final int getRank()
    {
        return this.rank;
    }

    public final String getNote()
    {
        return this.note;
    }
}
