/*
 * Reads one team's shot stats from a JSON object. The two int counts are stored as strings, and
 * any missing or non-numeric key throws JSONException.
 */
package sportdata;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamShots {
    public String team, tournament, shots, shotsOnTarget;

    public TeamShots(JSONObject js) throws JSONException {
        team = js.getString("Команда");
        tournament = js.getString("Турнир");
        shots = String.valueOf(js.getInt("Удары з.и."));
        shotsOnTarget = String.valueOf(js.getInt("Удары ВСтв з.и."));
    }
}
