package unnamed;

import java.io.IOException;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reading side of the XML pull parser, over kXML's KXmlParser. Event types are XmlPull's (1 end
 * of document, 2 start tag, 3 end tag, 4 text); parse errors are thrown as NestedException.
 */
public abstract class Parser {

    final XmlPullParser parser = new KXmlParser();

    public final int getEventType() throws NestedException {
        try {
            return parser.getEventType();
        } catch (XmlPullParserException e) {
            throw new NestedException(null, this, e);
        }
    }

    /**
     * Moves to the next start or end tag, skipping white space.
     */
    public final int nextTag() throws IOException, NestedException {
        try {
            return parser.nextTag();
        } catch (XmlPullParserException e) {
            throw new NestedException(null, this, e);
        }
    }

    /**
     * Moves to the next event: a start tag, an end tag, text or the end of the document.
     */
    public final void next() throws IOException, NestedException {
        try {
            parser.next();
        } catch (XmlPullParserException e) {
            throw new NestedException(null, this, e);
        }
    }

    /**
     * Throws unless the current event has this type, namespace and name (null matches any).
     */
    public final void require(int type, String namespace, String name) throws IOException, NestedException {
        try {
            parser.require(type, namespace, name);
        } catch (XmlPullParserException e) {
            throw new NestedException(null, this, e);
        }
    }

    public final boolean isEmptyElement() throws NestedException {
        try {
            return parser.isEmptyElementTag();
        } catch (XmlPullParserException e) {
            throw new NestedException(null, this, e);
        }
    }

    /**
     * Depth of the current element: 1 for the root.
     */
    public final int getDepth() {
        return parser.getDepth();
    }

    /**
     * Number of namespace declarations in force at the given depth; those of one element are
     * the indices from the count at depth - 1 up to the count at its depth.
     */
    public final int getNamespaceCount(int depth) throws NestedException {
        try {
            return parser.getNamespaceCount(depth);
        } catch (XmlPullParserException e) {
            throw new NestedException(null, this, e);
        }
    }

    public final String getPrefix(int index) throws NestedException {
        try {
            return parser.getNamespacePrefix(index);
        } catch (XmlPullParserException e) {
            throw new NestedException(null, this, e);
        }
    }

    public final String getUri(int index) throws NestedException {
        try {
            return parser.getNamespaceUri(index);
        } catch (XmlPullParserException e) {
            throw new NestedException(null, this, e);
        }
    }

    public final String getNamespace() {
        return parser.getNamespace();
    }

    public final String getName() {
        return parser.getName();
    }

    public final String getText() {
        return parser.getText();
    }

    public final int getAttributeCount() {
        return parser.getAttributeCount();
    }

    public final String getAttributeUri(int index) {
        return parser.getAttributeNamespace(index);
    }

    public final String getAttributeName(int index) {
        return parser.getAttributeName(index);
    }

    public final String getAttributeValue(int index) {
        return parser.getAttributeValue(index);
    }

    public final String getAttributeValue(String namespace, String name) {
        return parser.getAttributeValue(namespace, name);
    }

    public final String getPositionDescription() {
        return parser.getPositionDescription();
    }
}
