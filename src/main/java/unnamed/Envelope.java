package unnamed;

import java.io.IOException;

/**
 * A SOAP envelope. The subclass writes the request body; the reply body is read into an
 * XmlNode, or into a SoapFaultException when the service answers with a fault.
 */
public abstract class Envelope {

    /**
     * The request body before the call, the reply body after it.
     */
    public Object body;
    public XmlElement[] headers;
    public String encodingStyle;
    public String envNamespace;

    /**
     * version 110 is SOAP 1.1, the one the service speaks.
     */
    public Envelope(int version) {
        envNamespace = "http://schemas.xmlsoap.org/soap/envelope/";
    }

    public final void write(Serializer serializer) throws IOException {
        serializer.writeNamespace("soap", envNamespace);
        serializer.writeStartElement(envNamespace, "Envelope");
        serializer.writeStartElement(envNamespace, "Body");
        writeBody(serializer);
        serializer.writeEndElement(envNamespace, "Body");
        serializer.writeEndElement(envNamespace, "Envelope");
    }

    protected abstract void writeBody(Serializer serializer) throws IOException;

    /**
     * Called on the Body start tag; stops on the Body end tag.
     */
    public final void parseBody(Parser parser) throws IOException, NestedException {
        parser.nextTag();
        XmlNode node = new XmlNode();
        node.read(parser);
        XmlElement first = node.firstElement();
        if (first != null && envNamespace.equals(first.namespace) && "Fault".equals(first.name)) {
            body = new SoapFaultException(first);
        } else {
            body = node;
        }
    }
}
