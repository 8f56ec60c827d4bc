package unnamed;

/**
 * One way to reach a store: its label, the number to dial (or address) and its type, "ppc" for
 * a pay-per-call line.
 */
public final class OperatorEntry extends ItemList
{
    private String name;
    private String number;
    private String type;

    public OperatorEntry()
    {
        setItems(new ValueEntry[] {
            new ValueEntry("nm", 0),
            new ValueEntry("nu", 0),
            new ValueEntry("tp", 0)
        });
    }

    public final String getName()
    {
        return name;
    }

    /**
     * The number to dial.
     */
    public final String getNumber()
    {
        return number;
    }

    public final String getType()
    {
        return type;
    }

    public final void setItemAt(int index, Object value)
    {
        if (index == 0)
        {
            this.name = value.toString();
        }
        else if (index == 1)
        {
            this.number = value.toString();
        }
        else if (index == 2)
        {
            this.type = value.toString();
        }
    }
}
