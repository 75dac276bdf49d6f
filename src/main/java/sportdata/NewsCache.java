/*
 * Static list of news items shared by the whole process. LoadTask fills in their images by index.
 */
package sportdata;

import java.util.ArrayList;

public class NewsCache {
    public static ArrayList<NewsItem> items = new ArrayList<>();
}
