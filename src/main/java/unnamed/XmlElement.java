/*
 * Represents one XML element in a node tree, with its name, namespace, attributes, declared
 * namespaces and a parent link. read fills it from a Parser positioned on the element's opening
 * event and advances the parser beyond the element. write emits the stored namespaces, then the
 * start, the attributes in stored order, the children and the end to a Serializer. lookup climbs
 * through parent links and delegates to XmlNode's lookup at the root.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class XmlElement extends XmlNode
{
    private Vector attributes;
    private Vector namespaces;
    private XmlNode parent;
    protected String name;
    protected String namespace;

    public final XmlElement lookup(String namespace, String name)
    {
        if (this.parent == null)
        {
            return super.lookup(namespace, name);
        }
        else
        {
            return this.parent.lookup(namespace, name);
        }
    }

    public final void read(Parser parser)
        throws IOException, NestedException
    {
        // Copies the namespace declarations between the indices for depths depth-1 and depth. The
        // vector is created lazily and stays null when there are none.
        for (int i = parser.getNamespaceCount((parser.getDepth() -
                    1));
                i < parser.getNamespaceCount(parser.getDepth());
                i++)
        {
            String prefix = parser.getPrefix(i);
            String uri = parser.getUri(i);
            if (this.namespaces == null)
            {
                this.namespaces = new Vector();
            }
            this.namespaces.addElement(new String[] { prefix, uri });
        }
        for (int i = 0; i < parser.getAttributeCount(); i++)
        {
            this.setAttribute(parser.getAttributeUri(i),
                parser.getAttributeName(i),
                parser.getAttributeValue(i));
        }
        // An empty element has no children to read, so the parser only advances; otherwise
        // XmlNode's read consumes the content, and a child of code 7 with empty text is added when
        // none was found.
        if (parser.isEmptyElement())
        {
            parser.next();
        }
        else
        {
            parser.next();
            super.read(parser);
            if (this.getChildCount() == 0)
            {
                this.addChild(7, "");
            }
        }
        // Checks that the parser's current event is type 3 for this element's namespace and name,
        // then steps past it, so the caller resumes after this element.
        parser.require(3, this.namespace, this.name);
        parser.next();
    }

    private void setAttribute(String uri, String name, String value)
    {
        // Attributes are stored as uri, name, value triples, and a null uri is normalised to the
        // empty string so that comparisons with equals work.
        if (this.attributes == null)
        {
            this.attributes = new Vector();
        }
        if (uri == null)
        {
            uri = "";
        }
        // A match on uri and name updates the value in place, or removes the triple when value is
        // null, so one pair is never stored twice.
        for (int i = (this.attributes.size() - 1); i >= 0; i--)
        {
            String[] attribute = (String[]) this.attributes.elementAt(i);
            if (attribute[0].equals(uri) && attribute[1].equals(name))
            {
                if (value == null)
                {
                    this.attributes.removeElementAt(i);
                }
                else
                {
                    attribute[2] = value;
                }
                return;
            }
        }
        this.attributes.addElement(new String[] { uri, name, value });
    }

    protected final void setParent(XmlNode parent)
    {
        this.parent = parent;
    }

    public final void write(Serializer serializer)
        throws IOException
    {
        // Namespace declarations are passed before writeStartElement, and the null check covers
        // elements that declared none.
        for (int i = 0; this.namespaces != null && i < this.namespaces.size();
                i++)
        {
            serializer.writeNamespace(((String[]) this.namespaces.elementAt(i))[0],
                ((String[]) this.namespaces.elementAt(i))[1]);
        }
        serializer.writeStartElement(this.namespace, this.name);
        int count = this.attributes == null
            ? 0
            : this.attributes.size();
        for (int i = 0; i < count; i++)
        {
            serializer.writeAttribute(((String[]) this.attributes.elementAt(i))[0],
                ((String[]) this.attributes.elementAt(i))[1],
                ((String[]) this.attributes.elementAt(i))[2]);
        }
        this.writeChildren(serializer);
        serializer.writeEndElement(this.namespace, this.name);
    }
}
