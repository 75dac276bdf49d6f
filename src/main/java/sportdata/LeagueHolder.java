/*
 * Static array shared by the whole process with four League slots, each null until assigned.
 */
package sportdata;

public class LeagueHolder {
    public static League[] leagues = new League[4];
}
