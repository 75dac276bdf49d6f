/*
 * Reads one team's shot and tackle counts from a JSON object, stored as strings. Any missing or
 * non-numeric key throws JSONException.
 */
package sportdata;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamTackles {
    public String team, tournament, shots, tackles;

    public TeamTackles(JSONObject js) throws JSONException {
        team = js.getString("Команда");
        tournament = js.getString("Турнир");
        shots = String.valueOf(js.getInt("Удары з.и."));
        tackles = String.valueOf(js.getInt("Отборы з.и."));
    }
}
