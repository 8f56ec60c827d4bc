package unnamed;

/**
 * A label with a list of texts: a rating line, a specification line or a review's marks.
 */
public final class Phone extends ItemList
{
    private String label;
    private String[] values = new String[0];

    public Phone()
    {
        setItems(new ValueEntry[] {
            new ValueEntry("nm", 0),
            new ValueEntry("vl", 3)
        });
    }

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String label)
    {
        this.label = label;
    }

    public final String[] getValues()
    {
        return values;
    }

    public final void setValues(String[] values)
    {
        this.values = values;
    }

    public final void setItemAt(int index, Object value)
    {
        if (index == 0)
        {
            this.label = value.toString();
        }
        else if (index == 1)
        {
            this.values = (String[]) value;
        }
    }

    /**
     * Index 1 with type 0 gives a String array whose length is the Integer value.
     */
    public final Object processItem(int index, int type, Object value)
    {
        if (index == 1 && type == 0)
        {
            return new String[((Integer) value).intValue()];
        }
        return null;
    }
}
