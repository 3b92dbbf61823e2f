/* Stand-in for the point analytics SDK's tracker (an analytics service): calls are dropped. */
package unnamed;

public final class PointTracker {
    private PointTracker() {
    }

    public static void onClick(PointEvent event) {
    }

    public static void onPageStart(String pageId) {
    }

    public static void onPageEnd(String pageId) {
    }
}
