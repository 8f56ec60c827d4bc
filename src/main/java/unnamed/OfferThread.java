package unnamed;

import java.util.Vector;

/**
 * Logs on its own thread that the details of an offer were opened (the service's setLogOffer).
 */
final class OfferThread extends Thread {
    private Operator offer;

    /**
     * Takes the offer now: the screen moves its current offer on to later cards afterwards.
     */
    OfferThread(ProductScreen2 owner) {
        offer = ProductScreen2.getCurrentOffer(owner);
    }

    public final void run() {
        // 95 is SearchClient's LOG_OFFER; the reply ("ok" or "miss") needs no answer.
        new SearchClient().search(95, logParams(offer), 0);
    }

    /**
     * The properties both log requests send for an offer; RedialThread adds the number called.
     */
    static Vector logParams(Operator offer) {
        Vector params = new Vector();
        params.addElement("idClient");
        params.addElement("0");
        params.addElement("versionAPP");
        params.addElement("100");
        params.addElement("idiomAPP");
        params.addElement("br");
        params.addElement("idStore");
        params.addElement("" + offer.getLocalId());
        params.addElement("idOffer");
        params.addElement("" + offer.getOperatorId());
        return params;
    }
}
