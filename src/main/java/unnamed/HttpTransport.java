package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of the HTTP transports: holds the service URL and turns an envelope into the bytes of a
 * request.
 */
public abstract class HttpTransport {

    protected String url;

    public HttpTransport(String url) {
        this.url = url;
    }

    /**
     * Returns the envelope written as UTF-8 XML.
     */
    protected final byte[] buildRequest(Envelope envelope) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Serializer serializer = new Serializer();
        serializer.setOutput(bytes, "UTF-8");
        envelope.write(serializer);
        serializer.flush();
        return bytes.toByteArray();
    }
}
