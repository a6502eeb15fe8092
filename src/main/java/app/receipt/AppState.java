/*
 * Which screens are showing: the journey plan, the dashboard, and whether the dashboard leaves push
 * refreshes to the customers screen (while that screen is in front).
 */
package app.receipt;

public class AppState {
    public static boolean active;
    public static boolean isHomeVisible;
    public static boolean isRefreshBlocked;
}
