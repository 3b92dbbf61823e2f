/*
 * Stand-in for the SDK's ad engines (ad network, not available): a plain placeholder ad. request puts one
 * solid view into the container, or, for a slot set to fail, tells the ad listener of the error; a slot
 * without settings has no ad. The interstitial's placeholder closes when tapped.
 */
package com.draralio.sdk.ylad.engine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.service.AdConfigService;
import com.draralio.sdk.ylad.service.AdEngineService;

import java.util.UUID;

public class YLAdEngine implements IYLAdEngine {
    public final YLAdConstants.AdName name;
    private String reqId = UUID.randomUUID().toString();
    protected boolean destroyed;

    public YLAdEngine(YLAdConstants.AdName name) {
        this.name = name;
    }

    @Override
    public String getReqID() {
        return reqId;
    }

    @Override
    public void request(ViewGroup container) {
        if (destroyed || AdConfigService.service.getAdConfig(name.value) == null) return;
        if (AdConfigService.service.isFailing(name.value)) {
            // like the ad network's answer, the failure comes later, on the main thread
            String id = reqId;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (AdEngineService.instance.listener != null)
                    AdEngineService.instance.listener.onError(id, name.ordinal(), "", -1, "no ad", "");
            });
            return;
        }
        if (container != null) {
            container.removeAllViews();
            View ad = new View(container.getContext());
            ad.setBackgroundColor(Color.rgb(255, 200, 0));
            ad.setContentDescription("ad " + name.value);
            if (name == YLAdConstants.AdName.VERTICAL_INTERSTITIAL) ad.setOnClickListener(container::removeView);
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void reset() {
        reqId = UUID.randomUUID().toString();
        destroyed = false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }
}
