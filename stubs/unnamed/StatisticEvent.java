/* Stand-in for the statistics SDK's event (an analytics service). */
package unnamed;

public class StatisticEvent {
    public StatisticEvent setEventCode(String eventCode) {
        return this;
    }

    public StatisticEvent setPageName(String pageName) {
        return this;
    }

    public StatisticEvent setElementContent(String elementContent) {
        return this;
    }

    public StatisticEvent setPageId(String pageId) {
        return this;
    }

    public StatisticEvent setEventType(String eventType) {
        return this;
    }
}
