package unnamed;

import java.io.IOException;

import org.kxml2.io.KXmlSerializer;

/**
 * XML writer over kXML's KXmlSerializer. A prefix must be declared before the start tag it
 * belongs to; a null namespace writes an unqualified name.
 */
public final class Serializer extends KXmlSerializer {

    public final void writeNamespace(String prefix, String namespace) throws IOException {
        setPrefix(prefix, namespace);
    }

    public final void writeStartElement(String namespace, String name) throws IOException {
        startTag(namespace, name);
    }

    public final void writeAttribute(String namespace, String name, String value) throws IOException {
        attribute(namespace, name, value);
    }

    public final void writeEndElement(String namespace, String name) throws IOException {
        endTag(namespace, name);
    }
}
