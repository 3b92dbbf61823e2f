/* Stand-in for the buried-point analytics SDK's click report (an analytics service): calls are dropped. */
package com.pelvivel.niuburied;

public final class BuriedPointClick {
    private BuriedPointClick() {
    }

    public static void click(String eventCode, String elementContent, String pageId) {
    }
}
