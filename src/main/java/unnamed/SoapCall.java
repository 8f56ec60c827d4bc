package unnamed;

import java.io.IOException;

/**
 * One call of a service operation: the request body is a PropertySet (namespace, operation and
 * its properties in order), the reply is the operation's response element.
 */
public final class SoapCall extends Envelope {

    public SoapCall(int version) {
        super(version);
    }

    /**
     * Writes the operation element in its namespace with one child element per property, in
     * the order added, holding the value's text.
     */
    protected final void writeBody(Serializer serializer) throws IOException {
        PropertySet request = (PropertySet) body;
        serializer.writeStartElement(request.name, request.typeName);
        PropertyDescriptor descriptor = new PropertyDescriptor();
        for (int i = 0; i < request.values.size(); i++) {
            request.fillDescriptor(i, descriptor);
            serializer.writeStartElement(descriptor.namespace, descriptor.name);
            serializer.text(String.valueOf(request.getValue(i)));
            serializer.writeEndElement(descriptor.namespace, descriptor.name);
        }
        serializer.writeEndElement(request.name, request.typeName);
    }

    /**
     * Returns the first property of the reply: its namespace, name and text.
     */
    public final LookupKey getResponse() {
        XmlElement property = ((XmlNode) body).firstElement().firstElement();
        return new LookupKey(property.namespace, property.name, property.getText());
    }
}
