package unnamed;

/**
 * Describes one property of a PropertySet: the name of its element, the namespace it is written
 * in (null writes it unqualified), a description, the class of its value and flags.
 */
public final class PropertyDescriptor {

    /**
     * The type given to a property whose value is null.
     */
    public static final Class defaultType = new Object().getClass();

    public String name;
    public String namespace;
    public String description;
    public Class type;
    public int flags;
}
