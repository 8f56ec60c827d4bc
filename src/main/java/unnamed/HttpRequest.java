package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Wraps one HttpConnection opened at construction time.
 */
public final class HttpRequest
{
    private HttpConnection connection;

    public HttpRequest(String url) throws IOException
    {
        // 3 is Connector.READ_WRITE. true asks for timeout exceptions.
        this.connection = ((HttpConnection)Connector.open(url, 3, true));
    }

    public final void close() throws IOException
    {
        this.connection.close();
    }

    /**
     * HttpConnection accepts headers and the method only before the connection is opened by
     * openOutput or openInput.
     */
    public final void setHeader(String name, String value) throws IOException
    {
        this.connection.setRequestProperty(name, value);
    }

    public final void setMethod(String method) throws IOException
    {
        this.connection.setRequestMethod(method);
    }

    public final OutputStream openOutput() throws IOException
    {
        try
        {
            return this.connection.openOutputStream();
        }
        catch(IOException e)
        {
            throw unreachable(e);
        }
    }

    public final InputStream openInput() throws IOException
    {
        try
        {
            this.connection.getResponseCode();
        }
        catch(IOException e)
        {
            throw unreachable(e);
        }
        return this.connection.openInputStream();
    }

    /**
     * The host reports a server it cannot reach as a plain IOException where the connection is
     * made (the request written, or the reply asked for): that is told apart from a failed reply,
     * as the phone's ConnectionNotFoundException.
     */
    private static IOException unreachable(IOException e)
    {
        return new ConnectionNotFoundException(e.getMessage());
    }
}
