package sportdata;

import java.util.ArrayList;

/**
 * Static lists of parsed team statistics, shared by all callers.
 */
public class StatsCache {
    public static ArrayList<TeamShots> tacklesList = new ArrayList<>();
    public static ArrayList<TeamTackles> shotsList = new ArrayList<>();
}
