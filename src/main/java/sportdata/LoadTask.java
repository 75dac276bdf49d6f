/*
 * Runs one background download on AsyncTask, chosen by mode. In mode 0 it fetches text, parses it
 * as a JSONArray and hands it to holder as a JsonCallback. In any other mode it decodes a Bitmap,
 * stores it on the NewsCache item at the holder's index and asks that holder's News fragment to
 * refresh. Set holder before execution, because onPostExecute reads it on the UI thread.
 */
package sportdata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import br.one.onexxxstavka.fragments.News;
import newsfeed.NewsImageHolder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

// Mode 0 downloads a JSON array, any other mode downloads a bitmap.
public class LoadTask extends AsyncTask {
    public final int mode;
    /**
     * Receives the result in onPostExecute. Its type must match the mode: JsonCallback for mode 0,
     * NewsImageHolder otherwise.
     */
    public Object holder = null;

    public LoadTask(int mode) { this.mode = mode; }

    @Override
    public Object doInBackground (Object[] params) {
        switch (mode) {
            case 0:
                // Expects the params to be a String array with the URL first.
                String[] strings = (String[]) params;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(strings[0]).openConnection();
                    connection.setRequestMethod("GET");
                    BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();

                    String s;
                    while((s = reader.readLine()) != null) {
                        // Lines are joined with '\n' so the text keeps its line breaks before
                        // parsing.
                        stringBuilder.append(s).append('\n');
                    }
                    reader.close();
                    JSONArray array = new JSONArray(stringBuilder.toString());
                    return array;
                } catch (IOException | JSONException e) {
                    // After an I/O or parse error the switch breaks, and the final return null
                    // applies.
                    e.printStackTrace();
                }
                break;
            default:
                String[] strings2 = (String[]) params;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(strings2[0]).openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, so the image may be set
                    // to null.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    return bitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
        }
        // Reached only after a failure in mode 0, so onPostExecute then passes null to the
        // callback.
        return null;
    }

    @Override
    public void onPostExecute(Object object) {
        JsonCallback callback;
        switch (mode) {
            case 0:
                JSONArray array = (JSONArray) object;
                // A ClassCastException is thrown here if holder is not a JsonCallback.
                callback = ((JsonCallback) holder);
                try {
                    callback.onJsonLoaded(array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                Bitmap bitmap = (Bitmap) object;
                // In other modes holder must be a NewsImageHolder, or a ClassCastException is thrown.
                NewsImageHolder imageHolder = (NewsImageHolder) holder;
                Objects.requireNonNull(imageHolder);
                // The index must be within NewsCache.items, or get throws. The bitmap is written
                // before refreshNews so that the refreshed view can see it.
                NewsCache.items.get(imageHolder.index).image = bitmap;
                News news = imageHolder.news;
                news.refreshNews();
                break;
        }
    }
}
