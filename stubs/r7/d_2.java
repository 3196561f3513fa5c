// Stand-in for Firebase Remote Config's ConfigContainer (the library is not served here): the
// config values as JSON and the time they were fetched.
package r7;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the values and the fetch time, while the SDK's container also keeps A/B Testing
 * experiments and personalization metadata.
 */
public final class d_2 {
    public final JSONObject b;
    public final long c;

    public d_2(JSONObject configs, long fetchTimeMillis) {
        this.b = configs;
        this.c = fetchTimeMillis;
    }

    static d_2 fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new d_2(object.getJSONObject("configs"), object.getLong("fetch_time"));
    }

    String toJson() throws JSONException {
        return new JSONObject().put("configs", b).put("fetch_time", c).toString();
    }
}
