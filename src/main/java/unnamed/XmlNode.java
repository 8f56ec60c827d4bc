package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * A node of an XML tree: its children are XmlElements and texts, in document order.
 */
public class XmlNode
{
    private Vector children = new Vector();

    /**
     * Creates an element for this tree; a null namespace becomes "".
     */
    public XmlElement lookup(String namespace, String name)
    {
        XmlElement element = new XmlElement();
        element.namespace = namespace == null ? "" : namespace;
        element.name = name;
        return element;
    }

    /**
     * Appends a child: an XmlElement (type 2) or a text (type 4, or 7 for white space); the type
     * is told again by the child's class when the tree is written.
     */
    public final void addChild(int type, Object child)
    {
        if (child instanceof XmlElement)
        {
            ((XmlElement) child).setParent(this);
        }
        children.addElement(child);
    }

    public final int getChildCount()
    {
        return children.size();
    }

    /**
     * Returns the child at index if it is an element, else null.
     */
    public final XmlElement getElement(int index)
    {
        Object child = children.elementAt(index);
        return child instanceof XmlElement ? (XmlElement) child : null;
    }

    /**
     * Returns the first child element, or null when there is none.
     */
    public final XmlElement firstElement()
    {
        for (int i = 0; i < children.size(); i++)
        {
            if (getElement(i) != null)
            {
                return getElement(i);
            }
        }
        return null;
    }

    /**
     * Returns the texts among the children, joined.
     */
    public final String getText()
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < children.size(); i++)
        {
            if (getElement(i) == null)
            {
                text.append(children.elementAt(i));
            }
        }
        return text.toString();
    }

    /**
     * Reads children until the end tag of this node (or the end of the document), where it
     * stops without consuming it.
     */
    public void read(Parser parser) throws IOException, NestedException
    {
        while (true)
        {
            int type = parser.getEventType();
            if (type == 2)
            {
                XmlElement child = lookup(parser.getNamespace(), parser.getName());
                addChild(2, child);
                child.read(parser);
            }
            else if (type == 1 || type == 3)
            {
                return;
            }
            else
            {
                addChild(type, parser.getText());
                parser.next();
            }
        }
    }

    public final void writeChildren(Serializer serializer) throws IOException
    {
        for (int i = 0; i < children.size(); i++)
        {
            if (getElement(i) != null)
            {
                getElement(i).write(serializer);
            }
            else
            {
                serializer.text((String) children.elementAt(i));
            }
        }
    }
}
