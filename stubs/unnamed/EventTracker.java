/* Stand-in for the analytics SDK's event tracker (an analytics service): events are accepted and dropped. */
package unnamed;

public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(String event) {
    }

    public static void trackSuccess() {
    }

    public static void trackFailure() {
    }

    public static void onPageStart(String pageId) {
    }

    public static void onPageEnd(String pageId) {
    }

    public static void onClick(EventParams params) {
    }
}
