/*
 * Stand-in for the SDK's ad engines (ad network, not available): the ad settings. A slot has ads only when
 * its positions are set (setAdConfig); setFailing makes a slot's ads fail.
 */
package com.draralio.sdk.ylad.service;

import com.draralio.sdk.ylad.entity.AdPageConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdConfigService {
    public static AdConfigService service = new AdConfigService();
    private final Map<String, AdPageConfig> configs = new HashMap<>();
    private final Set<String> failing = new HashSet<>();
    private String tradeCode = "";

    public AdPageConfig getAdConfig(String adName) {
        return configs.get(adName);
    }

    public void setAdConfig(String adName, AdPageConfig config) {
        configs.put(adName, config);
    }

    public boolean isFailing(String adName) {
        return failing.contains(adName);
    }

    public void setFailing(String adName, boolean fail) {
        if (fail) failing.add(adName);
        else failing.remove(adName);
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }
}
