/*
 * One news entry built from a JSON object. The title comes from the key "tittle", and image stays
 * null until a download sets it.
 */
package sportdata;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsItem {
    public String title, text, date, imageUrl;
    public Bitmap image;

    public NewsItem(JSONObject js) throws JSONException {
        title = js.getString("tittle");
        text = js.getString("text");
        date = js.getString("date");
        imageUrl = js.getString("img");
    }
}
