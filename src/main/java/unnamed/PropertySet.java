/*
 * Keeps a record as two parallel vectors, so the descriptor at index i always names the value at
 * index i. addProperty and addDescriptor append to both vectors together, which keeps that
 * pairing. equals matches properties by name, not position. toString renders the record as
 * typeName{name=value; ...}.
 */
package unnamed;

import java.util.Vector;

public final class PropertySet {
    String name;
    String typeName;
    Vector descriptors = new Vector();
    Vector values = new Vector();

    public PropertySet(String name, String typeName) {
        this.name = name;
        this.typeName = typeName;
    }

    /**
     * Two sets are equal when they hold the same number of values and each of this set's
     * properties has an equal value under the same name in the other. For example, {a=1, b=2}
     * equals {b=2, a=1}.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof PropertySet)) {
            return false;
        } else {
            int size;
            if((size = values.size()) != ((PropertySet)other).values.size()) {
                return false;
            } else {
                try {
                    for(int i = 0; i < size; ++i) {
                        Object value = values.elementAt(i);
                        String propertyName = ((PropertyDescriptor)descriptors.elementAt(i)).name;
                        PropertySet that = (PropertySet)other;
                        boolean found = false;

                        int j;
                        // The first descriptor in the other set with a matching name is used.
                        for(j = 0; j < that.values.size(); ++j) {
                            if(propertyName.equals(((PropertyDescriptor)that.descriptors.elementAt(j)).name)) {
                                found = true;
                                break;
                            }
                        }

                        // A missing name throws, but the catch below turns that into a false
                        // result.
                        if(!found) {
                            throw new RuntimeException((new StringBuffer()).append("illegal property: ").append(propertyName).toString());
                        }

                        // A null value here throws, and that is also reported as false by the
                        // catch.
                        if(!value.equals(that.values.elementAt(j))) {
                            return false;
                        }
                    }

                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }

    public final Object getValue(int index) {
        return values.elementAt(index);
    }

    /**
     * Copies the five descriptor fields into a caller-supplied object instead of returning the
     * stored descriptor.
     */
    public final void fillDescriptor(int index, PropertyDescriptor target) {
        PropertyDescriptor source = (PropertyDescriptor)descriptors.elementAt(index);
        target.name = source.name;
        target.namespace = source.namespace;
        target.description = source.description;
        target.type = source.type;
        target.flags = source.flags;
    }

    public final void setValue(int index, Object value) {
        values.setElementAt(value, index);
    }

    public final PropertySet addProperty(String propertyName, Object value) {
        PropertyDescriptor descriptor;
        (descriptor = new PropertyDescriptor()).name = propertyName;
        // A null value cannot report a class, so its descriptor gets
        // PropertyDescriptor.defaultType.
        descriptor.type = value == null?PropertyDescriptor.defaultType:value.getClass();
        return addDescriptor(descriptor, value);
    }

    public final PropertySet addDescriptor(PropertyDescriptor descriptor, Object value) {
        descriptors.addElement(descriptor);
        values.addElement(value);
        return this;
    }

    public final String toString() {
        // For typeName "T" holding a=1, the result is "T{a=1; }".
        StringBuffer buffer = new StringBuffer((new StringBuffer()).append("").append(typeName).append("{").toString());

        for(int i = 0; i < values.size(); ++i) {
            buffer.append((new StringBuffer()).append("").append(((PropertyDescriptor)descriptors.elementAt(i)).name).append("=").append(this.getValue(i)).append("; ").toString());
        }

        buffer.append("}");
        return buffer.toString();
    }
}
