/*
 * Callback that receives an attribute name together with its new style value.
 */
package unnamed;

public interface AttributeListener {

    void onAttributeChanged(String name, BaseStyle value);
}
