/* Stand-in for the statistics SDK's event types (an analytics service). */
package unnamed;

public enum StatisticEventType {
    CLICKABLE;

    public String getValue() {
        return name().toLowerCase();
    }
}
