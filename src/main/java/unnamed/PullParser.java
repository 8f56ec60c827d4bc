package unnamed;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The parser that reads one XML document from a stream.
 */
public final class PullParser extends Parser {

    public final void setFeature(String name, boolean state) throws NestedException {
        try {
            parser.setFeature(name, state);
        } catch (XmlPullParserException e) {
            throw new NestedException(null, this, e);
        }
    }

    /**
     * A null encoding is taken from the document itself.
     */
    public final void setInput(InputStream input, String encoding) throws NestedException {
        try {
            parser.setInput(input, encoding);
        } catch (XmlPullParserException e) {
            throw new NestedException(null, this, e);
        }
    }
}
