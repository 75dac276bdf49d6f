/*
 * Receives a downloaded JSON array once loading ends, and may throw JSONException while reading
 * it.
 */
package sportdata;

import org.json.JSONArray;
import org.json.JSONException;

public interface JsonCallback {
    void onJsonLoaded(JSONArray array) throws JSONException;
}
