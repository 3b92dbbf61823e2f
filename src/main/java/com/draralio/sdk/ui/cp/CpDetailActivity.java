/*
 * Opens the feed screen as a creator page: the config gets type CP and the provider's id as owner,
 * and CpDetailActivity is the activity started.
 */
package com.draralio.sdk.ui.cp;

import android.content.Context;

import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.YLLittleType;
import com.draralio.sdk.ui.little.YLLittleVideoActivity;

/** A creator's page: the feed of the creator's videos. */
public class CpDetailActivity extends YLLittleVideoActivity {
    public static void start(Context context, Provider provider, int from) {
        start(context, new LittlePageConfig().setLittleType(YLLittleType.CP).setOwnerId(provider.getId()), CpDetailActivity.class);
    }
}
