package unnamed;

/**
 * A group of a product's specifications: a name and its lines.
 */
public final class Category2 extends ItemList
{
    private String name;
    private Phone[] phones = new Phone[0];

    public Category2()
    {
        setItems(new ValueEntry[] {
            new ValueEntry("nm", 0),
            new ValueEntry("it", 9)
        });
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final Phone[] getPhones()
    {
        return phones;
    }

    public final void setPhones(Phone[] phones)
    {
        this.phones = phones;
    }

    public final void setItemAt(int index, Object value)
    {
        if (index == 0)
        {
            this.name = value.toString();
        }
        else if (index == 1)
        {
            this.phones = (Phone[]) value;
        }
    }

    /**
     * Index 1: type 0 gives a Phone array whose length is the Integer value, any other type one
     * new Phone.
     */
    public final Object processItem(int index, int type, Object value)
    {
        if (index == 1)
        {
            if (type == 0)
            {
                return new Phone[((Integer) value).intValue()];
            }
            return new Phone();
        }
        return null;
    }
}
