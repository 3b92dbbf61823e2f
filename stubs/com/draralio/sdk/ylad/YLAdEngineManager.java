/*
 * Stand-in for the SDK's ad engines (ad network, not available): places a slot's engines in a feed list at
 * the slot's positions, either attached to the video there or inserted as a row of its own.
 */
package com.draralio.sdk.ylad;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ylad.entity.AdPageConfig;
import com.draralio.sdk.ylad.service.AdConfigService;
import com.draralio.sdk.ylad.service.AdEngineService;

import java.util.ArrayList;
import java.util.List;

public class YLAdEngineManager {
    private final List<IYLAdEngine> engines = new ArrayList<>();

    public void attachEngineByName(YLAdConstants.AdName name, List list) {
        AdPageConfig c = AdConfigService.service.getAdConfig(name.value);
        if (c == null) return;
        for (int i = c.getFirst_pos(); i < list.size(); i += c.getInterval_num() + 1) {
            if (list.get(i) instanceof MediaInfo) ((MediaInfo) list.get(i)).setEngine(name.value, create(name));
        }
    }

    @SuppressWarnings("unchecked")
    public void insertEngineByName(YLAdConstants.AdName name, List list) {
        AdPageConfig c = AdConfigService.service.getAdConfig(name.value);
        if (c == null) return;
        for (int i = c.getFirst_pos(); i <= list.size(); i += c.getInterval_num() + 1) list.add(i, create(name));
    }

    private IYLAdEngine create(YLAdConstants.AdName name) {
        IYLAdEngine engine = AdEngineService.instance.createEngine(name);
        engines.add(engine);
        return engine;
    }

    public void reset() {
        for (IYLAdEngine engine : engines) engine.reset();
    }
}
