/*
 * Static lists, shared by the whole process, for per-team tackle and shot stats. Both start empty.
 */
package sportdata;

import java.util.ArrayList;

public class StatsCache {
    public static ArrayList<TeamTackles> tacklesList = new ArrayList<>();
    public static ArrayList<TeamShots> shotsList = new ArrayList<>();
}
