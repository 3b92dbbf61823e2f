/*
 * Network callback for loading a single video. On success with a MediaInfo, it closes the loading
 * dialog and opens the little video activity with a one-item list. A null result and both error
 * callbacks only close the dialog.
 */
package com.draralio.sdk.ui.little;

import android.content.Context;

import com.draralio.sdk.common.net.YLICallBack;
import com.draralio.sdk.common.ui.dialog.LoadingDialog;
import com.draralio.sdk.data.entity.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public final class VideoLoadCallback implements YLICallBack {
    public final LoadingDialog dialog;
    public final Context context;

    public VideoLoadCallback(LoadingDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    public void onVideoLoaded(MediaInfo info) {
        if (info == null) {
            dialog.dismiss();
        } else {
            // The activity starts only if the dialog is still showing, so a dialog closed earlier
            // means no launch.
            if (dialog.isShowing()) {
                dialog.dismiss();
                List<MediaInfo> videos = new ArrayList<>();
                videos.add(info);
                YLLittleVideoActivity.start(context, videos);
            }
        }
    }

    @Override
    public void onError(int code, String msg, String detail) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onErrorWithInfo(int code, String msg, String detail, String timestamp, String reqId) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The data is cast to MediaInfo; data of another type throws ClassCastException.
        onVideoLoaded((MediaInfo) data);
    }
}
