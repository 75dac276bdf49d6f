/*
 * Carries a position in NewsCache.items, not the item itself, together with the News screen to
 * redraw.
 */
package newsfeed;

import br.one.onexxxstavka.fragments.News;

/**
 * Tells a picture download which NewsCache item it is for and which screen to redraw.
 */
public class NewsImageHolder {
    public final int index;
    public final News news;

    public NewsImageHolder(int index, News news) {
        this.index = index;
        this.news = news;
    }
}
