/*
 * Turns the attack download into TeamShots in the static StatsCache.shotsList, which outlives any
 * fragment, and then hands drawing to the Stat it was built with.
 */
package callbacks;

import br.one.onexxxstavka.fragments.Stat;
import sportdata.JsonCallback;
import sportdata.StatsCache;
import sportdata.TeamShots;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the attack download for the Stat fragment: fills StatsCache.shotsList and shows the
 * attack table, or a toast when the download failed. The list is refilled, not appended to, as
 * another download may have filled it meanwhile; a Stat already gone, or on its defence tab, shows
 * nothing.
 */
public class AttackStatsCallback implements JsonCallback {
    /**
     * Fixed at construction, so a reply is judged against this one Stat even if it has been
     * detached since; the cache is filled regardless.
     */
    public final Stat stat;

    public AttackStatsCallback(Stat stat) {
        this.stat = stat;
    }

    @Override
    public void onJsonLoaded(JSONArray array) throws JSONException {
        if (array != null) {
            StatsCache.shotsList.clear();
            for (int i = 0; i < array.length(); i++) {
                StatsCache.shotsList.add(new TeamShots((JSONObject) array.get(i)));
            }
            // attackSelected is read when the reply arrives, not when the download began.
            if (stat.getContext() != null && stat.attackSelected) stat.showAttackTable();
        } else if (stat.getContext() != null) {
            Toast.makeText(stat.getContext(), "Интернет недоступен.", Toast.LENGTH_SHORT).show();
        }
    }
}
