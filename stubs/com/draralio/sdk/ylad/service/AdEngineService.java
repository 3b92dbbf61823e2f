/* Stand-in for the SDK's ad engines (ad network, not available): makes the engine of a slot. */
package com.draralio.sdk.ylad.service;

import com.draralio.sdk.ylad.YLAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ylad.engine.MagicEngine;
import com.draralio.sdk.ylad.engine.MagicVideoEngine;
import com.draralio.sdk.ylad.engine.YLAdEngine;

public class AdEngineService {
    public static AdEngineService instance = new AdEngineService();
    public YLAdListener listener;

    public void setAdListener(YLAdListener listener) {
        this.listener = listener;
    }

    public IYLAdEngine createEngine(YLAdConstants.AdName name) {
        if (name == YLAdConstants.AdName.MAGIC_CARD) return new MagicEngine();
        if (name == YLAdConstants.AdName.MAGIC_VIDEO) return new MagicVideoEngine();
        return new YLAdEngine(name);
    }
}
