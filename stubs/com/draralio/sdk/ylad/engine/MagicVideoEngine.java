/* Stand-in for the SDK's ad engines (ad network, not available): a video ad row; rendering yields the ad's media. */
package com.draralio.sdk.ylad.engine;

import android.view.ViewGroup;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ylad.constant.YLAdConstants;

public class MagicVideoEngine extends YLAdEngine {
    private OnMagicVideoRenderListener renderListener;

    public MagicVideoEngine() {
        super(YLAdConstants.AdName.MAGIC_VIDEO);
    }

    public void setRenderListener(OnMagicVideoRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    @Override
    public void request(ViewGroup container) {
        super.request(container);
        if (container != null && !destroyed && renderListener != null && container.getChildCount() > 0) {
            MediaInfo info = new MediaInfo();
            info.setEngine(name.value, this);
            renderListener.onRender(info);
        }
    }

    public interface OnMagicVideoRenderListener {
        void onRender(MediaInfo info);
    }
}
