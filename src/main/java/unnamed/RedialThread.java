package unnamed;

import java.util.Vector;

/**
 * Logs on its own thread a call to a pay-per-call number of the owner's offer (the service's
 * setLogPayPerCall).
 */
final class RedialThread extends Thread {
    private DialScreen owner;

    RedialThread(DialScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        Operator offer = DialScreen.getOperators(owner);
        OperatorEntry line = offer.getOperators()[DialScreen.getOperatorIndex(owner)];
        Vector params = OfferThread.logParams(offer);
        params.addElement("phone");
        params.addElement(UrlUtil.stripNonDigits(DialScreen.getPhoneField(owner).getText() + line.getNumber()));
        // 99 is SearchClient's LOG_PAYPERCALL; the reply ("ok" or "miss") needs no answer.
        new SearchClient().search(99, params, 0);
    }
}
