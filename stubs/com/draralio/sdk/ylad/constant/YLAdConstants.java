/* Stand-in for the SDK's ad engines (ad network, not available): ad slot names. */
package com.draralio.sdk.ylad.constant;

public class YLAdConstants {
    public enum AdName {
        MAGIC_CARD("magic_card"), VERTICAL_COOL("vertical_cool"), VERTICAL_BOX("vertical_box"),
        MAGIC_VIDEO("magic_video"), FEED_VERTICAL("feed_vertical"), VERTICAL_INTERSTITIAL("vertical_interstitial"),
        BANNER("banner");

        public final String value;

        AdName(String value) {
            this.value = value;
        }
    }
}
