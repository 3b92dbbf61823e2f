package com.draralio.sdk.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class YlSearchActivity extends FragmentActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, YlSearchActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
