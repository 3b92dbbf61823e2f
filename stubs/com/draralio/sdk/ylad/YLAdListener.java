/* Stand-in for the SDK's ad engines (ad network, not available): the ad listener. */
package com.draralio.sdk.ylad;

public class YLAdListener {
    public void onError(String adReqId, int adType, String vid, int errorCode, String reason, String sid) {
    }
}
