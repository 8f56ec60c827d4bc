package unnamed;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Text records kept in named record stores. open() holds one store open until close(); the other
 * calls use that store when the name matches and otherwise open the named store just for the call.
 * A store that does not exist yet is created.
 */
public final class Storage
{
    private static RecordStore store;
    private static String storeName;

    public static synchronized void open(String name)
    {
        close();
        try
        {
            store = RecordStore.openRecordStore(name, true);
            storeName = name;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static synchronized void close()
    {
        try
        {
            if (store != null)
            {
                store.closeRecordStore();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        store = null;
        storeName = null;
    }

    /**
     * All records of the store as Strings, in the order they were added (record ids start at 1).
     */
    public static synchronized Vector getRecords(String name)
    {
        Vector records = new Vector();
        RecordStore rs = null;
        try
        {
            rs = use(name);
            for (int id = 1; id < rs.getNextRecordID(); id++)
            {
                byte[] data;
                try
                {
                    data = rs.getRecord(id);
                }
                catch (InvalidRecordIDException e)
                {
                    continue;
                }
                records.addElement(data == null ? "" : new String(data, "UTF-8"));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        release(rs);
        return records;
    }

    /**
     * Appends the text as a new record of the store.
     */
    public static synchronized void addRecord(String data, String name)
    {
        RecordStore rs = null;
        try
        {
            rs = use(name);
            byte[] bytes = data.getBytes("UTF-8");
            rs.addRecord(bytes, 0, bytes.length);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        release(rs);
    }

    /**
     * Deletes the store with all its records; a store that does not exist is left as it is.
     */
    public static synchronized void deleteStore(String name)
    {
        if (name.equals(storeName))
        {
            close();
        }
        try
        {
            RecordStore.deleteRecordStore(name);
        }
        catch (RecordStoreNotFoundException e)
        {
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static RecordStore use(String name) throws Exception
    {
        return name.equals(storeName) ? store : RecordStore.openRecordStore(name, true);
    }

    /**
     * Closes a store opened by use() for one call; the store held by open() stays open.
     */
    private static void release(RecordStore rs)
    {
        if (rs != null && rs != store)
        {
            try
            {
                rs.closeRecordStore();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
