/*
 * Stand-in for the SDK's ad engines (ad network, not available): the ad settings, from system properties.
 * A slot has ads only where the property ylad.<slot> gives "first position,interval" (e.g. ylad.feed_vertical=1,4);
 * the slots named in ylad.fail (comma separated) fail; ylad.slide_delay gives the ms that sliding stays locked before an
 * ad row (0, no lock, unless set).
 */
package com.draralio.sdk.ylad.service;

import com.draralio.sdk.ylad.entity.AdPageConfig;

import java.util.Arrays;

public class AdConfigService {
    public static final AdConfigService service = new AdConfigService();

    public AdPageConfig getAdConfig(String adName) {
        String[] positions = System.getProperty("ylad." + adName, "").split(",");
        return positions.length < 2 ? null : new AdPageConfig(Integer.parseInt(positions[0].trim()), Integer.parseInt(positions[1].trim()));
    }

    public boolean isFailing(String adName) {
        return Arrays.asList(System.getProperty("ylad.fail", "").split(",")).contains(adName);
    }

    public long getSlideDelay() {
        return Long.getLong("ylad.slide_delay", 0);
    }

    public String getTradeCode() {
        return "";
    }
}
