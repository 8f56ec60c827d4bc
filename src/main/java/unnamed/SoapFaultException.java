package unnamed;

import java.io.IOException;

/**
 * A SOAP fault sent by the service; the message is its faultstring.
 */
public final class SoapFaultException extends IOException {

    public SoapFaultException(XmlElement fault) {
        super(faultString(fault));
    }

    private static String faultString(XmlElement fault) {
        for (int i = 0; i < fault.getChildCount(); i++) {
            if (fault.getElement(i) != null && "faultstring".equals(fault.getElement(i).name)) {
                return fault.getElement(i).getText();
            }
        }
        return null;
    }
}
