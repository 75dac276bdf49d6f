/*
 * Builds a league table from one JSON object. The constructor reads the name and a count, then
 * turns each numbered entry under "data" into a TeamRecord, in order.
 */
package sportdata;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class League {
    /**
     * Inner, non-static class, so each record is tied to the League whose constructor creates it.
     * Numeric columns are read as ints and stored as strings, while goals are kept as the raw
     * string.
     */
    public class TeamRecord {
        public String teamName, games, wins, draws, losses, goals, points;
        public TeamRecord(JSONObject js) throws JSONException {
            teamName = js.getString("Команда");
            games = String.valueOf(js.getInt("Игры"));
            wins = String.valueOf(js.getInt("В"));
            draws = String.valueOf(js.getInt("Н"));
            losses = String.valueOf(js.getInt("П"));
            goals = js.getString("Мячи");
            points = String.valueOf(js.getInt("Очки"));
            // Required field; its value is not kept
            js.getString("% очков");
        }
    }

    public String name;
    public ArrayList<TeamRecord> teams = new ArrayList<>();

    public League(JSONObject js) throws JSONException {
        name = js.getString("name");
        // Entries are keyed "1" to players_count. For example, a count of 3 reads keys "1", "2"
        // and "3". A count of 0 leaves teams empty, and a missing key throws JSONException.
        int size = js.getInt("players_count");
        JSONObject data = js.getJSONObject("data");
        for (int i = 1; i <= size; i++) {
            teams.add(new TeamRecord(data.getJSONObject(String.valueOf(i))));
        }
    }
}
