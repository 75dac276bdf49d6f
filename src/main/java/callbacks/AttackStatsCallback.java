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
 * Receives the attack download for the Stat fragment: fills StatsCache.tacklesList and shows the
 * attack table, or a toast when the download failed.
 */
public class AttackStatsCallback implements JsonCallback {
    public final Stat stat;

    public AttackStatsCallback(Stat stat) {
        this.stat = stat;
    }

    @Override
    public void onJsonLoaded(JSONArray array) throws JSONException {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                StatsCache.tacklesList.add(new TeamShots((JSONObject) array.get(i)));
            }
            stat.showAttackTable();
        } else {
            Toast.makeText(stat.getContext(), "Интернет недоступен.", Toast.LENGTH_SHORT).show();
        }
    }
}
