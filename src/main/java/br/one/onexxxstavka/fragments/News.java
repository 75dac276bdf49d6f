/*
 * Builds the news screen from the static NewsCache.items in two rounds of downloads. onJsonLoaded
 * replaces the cached items and draws them at once without pictures. It then starts one picture
 * download per item, each tagged with the item's position. refreshNews always rebuilds from the
 * cache, so it can run any number of times, but it needs rootView from onCreateView.
 */
package br.one.onexxxstavka.fragments;

import br.one.onexxxstavka.R;
import newsfeed.NewsImageHolder;
import sportdata.JsonCallback;
import sportdata.LoadTask;
import sportdata.NewsCache;
import sportdata.NewsItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The news list, kept in NewsCache. It is the callback for the list download it starts, and each
 * item's picture download redraws it through refreshNews.
 */
public class News extends Fragment implements JsonCallback {
    /**
     * Set only in onCreateView; refreshNews and addText read it, so they need the view to exist.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_layout, container, false);
        // Each onCreateView, a return to this screen included, starts a fresh list download; the
        // holder is set before execute so it is in place when the task finishes.
        LoadTask task = new LoadTask(0);
        task.holder = this;
        task.execute(new String[]{"http://203.0.113.10/api/data_news.json"});
        return rootView;
    }

    @Override
    public void onJsonLoaded(JSONArray array) throws JSONException {
        if (array != null) {
            // Clearing first means a repeated download replaces the list instead of doubling it.
            NewsCache.items.clear();
            for (int i = 0; i < array.length(); i++) {
                // An element that is not a JSON object fails this cast with ClassCastException.
                NewsCache.items.add(new NewsItem((JSONObject) array.get(i)));
            }
            refreshNews();
            for (int i = 0; i < NewsCache.items.size(); i++) {
                LoadTask task = new LoadTask(1);
                task.holder = new NewsImageHolder(i, this);
                task.execute(new String[]{NewsCache.items.get(i).imageUrl});
            }
        } else if (getContext() != null) {
            Toast.makeText(getContext(), "Интернет недоступен.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Redraws every item: title, date, picture once it has arrived, and text.
     */
    public final void refreshNews() {
        LinearLayout output = rootView.findViewById(R.id.news_output);
        // With its picture, each item takes four views, so two items give eight children.
        output.removeAllViews();
        for (NewsItem item : NewsCache.items) {
            addText(output, item.title);
            addText(output, item.date);
            if (item.image != null) {
                ImageView image = new ImageView(rootView.getContext());
                image.setImageBitmap(item.image);
                output.addView(image);
            }
            addText(output, item.text);
        }
    }

    private void addText(LinearLayout output, String text) {
        TextView view = new TextView(rootView.getContext());
        view.setText(text);
        view.setTextColor(rootView.getContext().getColor(R.color.black));
        output.addView(view);
    }
}
