/* Stand-in for the buried-point analytics SDK's page views (an analytics service): calls are dropped. */
package com.pelvivel.niuburied;

public final class BuridedViewPage {
    private BuridedViewPage() {
    }

    public static void onPageStart(String eventName) {
    }

    public static void onPageEnd(String eventName, String pageId, String extra) {
    }
}
