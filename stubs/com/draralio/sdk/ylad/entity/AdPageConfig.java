/* Stand-in for the SDK's ad engines (ad network, not available): where a slot's ads go. */
package com.draralio.sdk.ylad.entity;

public class AdPageConfig {
    private final int first_pos;
    private final int interval_num;

    public AdPageConfig(int firstPos, int intervalNum) {
        first_pos = firstPos;
        interval_num = intervalNum;
    }

    public int getFirst_pos() {
        return first_pos;
    }

    public int getInterval_num() {
        return interval_num;
    }
}
