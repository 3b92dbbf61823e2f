/* Stand-in for the SDK's ad engines (ad network, not available): the goods card ad of a video. */
package com.draralio.sdk.ylad.engine;

import com.draralio.sdk.ylad.constant.YLAdConstants;

public class MagicEngine extends YLAdEngine {
    public String goodId;

    public MagicEngine() {
        super(YLAdConstants.AdName.MAGIC_CARD);
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
