package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The objects of one result list of a reply, in order.
 */
public final class ResultList {

    private JSONArray items;

    ResultList(JSONArray items) {
        this.items = items;
    }

    public int size() {
        return items.length();
    }

    public JSONObject get(int index) {
        return items.getJSONObject(index);
    }
}
