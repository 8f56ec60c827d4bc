package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON text of a service reply, e.g. {"cd":0,"category":[...]}.
 */
public final class ResponseParser {

    private JSONObject reply;

    public ResponseParser(String text) throws ServiceException {
        try {
            reply = new JSONObject(text);
        } catch (JSONException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the list of objects under key ("category", "product" or "offer").
     */
    public ResultList getElements(String key) throws ServiceException {
        try {
            return new ResultList(reply.getJSONArray(key));
        } catch (JSONException e) {
            throw new ServiceException(e);
        }
    }
}
