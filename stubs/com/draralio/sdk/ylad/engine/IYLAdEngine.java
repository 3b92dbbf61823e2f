/* Stand-in for the SDK's ad engines (ad network, not available): one ad. */
package com.draralio.sdk.ylad.engine;

import com.draralio.sdk.data.entity.IAdEngine;

public interface IYLAdEngine extends IAdEngine {
    String getReqID();

    void reset();

    void onPause();

    void onResume();

    void onDestroy();
}
