/*
 * Sends one SOAP request by HTTP POST and parses the reply into the given envelope. call
 * serializes the envelope and writes it with SOAP headers. It then pull-parses Envelope, an
 * optional Header and Body in that strict order, storing the headers and encodingStyle on the
 * envelope and leaving body parsing to the envelope itself. A fault body is thrown after the
 * connection is closed; closeConnection releases the input stream and the connection.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

public final class SoapTransport extends HttpTransport
{

    private HttpRequest connection;

    private OutputStream outputStream;

    private InputStream inputStream;

    private boolean active;

    public SoapTransport(String soapUrl)
    {
        super(soapUrl);
        active = false;
    }

    public final void call(String soapAction, Envelope envelope)
        throws IOException, NestedException
    {
        // A null action is sent as a pair of double quotes.
        if(soapAction == null)
            soapAction = "\"\"";
        byte bytes[] = buildRequest(envelope);
        try
        {
            active = true;
            connection = new HttpRequest(url);
            connection.setHeader("SOAPAction", soapAction);
            connection.setHeader("Content-Type", "text/xml");
            connection.setHeader("Content-Length", (new StringBuffer()).append("").append(bytes.length).toString());
            connection.setHeader("User-Agent", "kSOAP/2.0");
            connection.setMethod("POST");
            outputStream = connection.openOutput();
            outputStream.write(bytes, 0, bytes.length);
            outputStream.close();
            inputStream = connection.openInput();
            PullParser parser = new PullParser();
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", true);
            parser.setInput(inputStream, null);
            parser.nextTag();
            // 2 and 3 are the XmlPull START_TAG and END_TAG events; any element out of this order
            // makes require fail.
            parser.require(2, envelope.envNamespace, "Envelope");
            envelope.encodingStyle = parser.getAttributeValue(envelope.envNamespace, "encodingStyle");
            parser.nextTag();
            if(parser.getEventType() == 2 && parser.getNamespace().equals(envelope.envNamespace) && parser.getName().equals("Header"))
            {
                parser.nextTag();
                XmlNode headers = new XmlNode();
                headers.read(parser);
                int count = 0;
                // Uses two passes: the first counts the non-null child elements, and the second
                // copies them, so envelope.headers is exactly as long as the number of elements
                // found.
                for(int k = 0; k < headers.getChildCount(); k++)
                {
                    XmlElement element;
                    if((element = headers.getElement(k)) != null)
                        count++;
                }
                envelope.headers = new XmlElement[count];
                int position = 0;
                for(int k = 0; k < headers.getChildCount(); k++)
                {
                    XmlElement element;
                    if((element = headers.getElement(k)) != null)
                        envelope.headers[position++] = element;
                }
                parser.require(3, envelope.envNamespace, "Header");
                parser.nextTag();
            }
            parser.require(2, envelope.envNamespace, "Body");
            // The Body's encodingStyle overwrites the one read from Envelope.
            envelope.encodingStyle = parser.getAttributeValue(envelope.envNamespace, "encodingStyle");
            envelope.parseBody(parser);
            parser.require(3, envelope.envNamespace, "Body");
            parser.nextTag();
            parser.require(3, envelope.envNamespace, "Envelope");
        } finally
        {
            // If active is false here, an InterruptedIOException replaces the result or any
            // pending exception, and closeConnection is not run.
            if(!active)
                throw new InterruptedIOException();
            closeConnection();
        }
        // Checked only after the reply has been parsed fully and the connection closed.
        if(envelope.body instanceof SoapFaultException)
            throw (SoapFaultException)envelope.body;
        else
            return;
    }

    /**
     * Clears active and closes the input stream, then the connection, ignoring any failure while
     * closing. The fields are nulled, so a second call does nothing beyond clearing active.
     */
    private void closeConnection()
    {
        active = false;
        if(inputStream != null)
        {
            try
            {
                inputStream.close();
            }
            catch(Throwable _ex) { }
            inputStream = null;
        }
        if(connection != null)
        {
            try
            {
                connection.close();
            }
            catch(Throwable _ex) { }
            connection = null;
        }
    }
}
