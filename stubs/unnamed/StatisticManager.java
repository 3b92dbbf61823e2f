/* Stand-in for the statistics SDK's reporter (an analytics service): events are dropped. */
package unnamed;

public final class StatisticManager {
    private StatisticManager() {
    }

    public static void onEvent(StatisticEvent event) {
    }
}
