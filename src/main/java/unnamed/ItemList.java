/*
 * Holds a ValueEntry array that is replaced as a whole and read either whole or by index. The
 * per-index hooks do nothing or return null here, and subclasses may override them.
 */
package unnamed;

public class ItemList
{

    private ValueEntry items[];

    public ItemList()
    {
    }

    public final ValueEntry[] getItems()
    {
        return items;
    }

    public final ValueEntry getItem(int index)
    {
        return items[index];
    }

    public void setItemAt(int index, Object obj)
    {
    }

    public Object getItemValue(int index)
    {
        return null;
    }

    public Object processItem(int index, int flag, Object obj)
    {
        return null;
    }

    public final void setItems(ValueEntry items[])
    {
        this.items = items;
    }
}
