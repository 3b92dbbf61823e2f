/*
 * Builds and keeps one media-control notification for the player, drawn with a small and a big
 * custom RemoteViews layout. It turns taps on the previous, next, play/pause and close buttons
 * into listener callbacks. The constructor first creates the notification, then wires each button
 * to a broadcast PendingIntent, then registers a receiver that maps the tapped view id back to an
 * HLRemoteViewProxyAction. updateState rewrites the title, singer, cover and play icon and reposts
 * the notification, loading covers through Picasso. dispose must be called to unregister the
 * receiver and shut down the proxy's Picasso instance.
 */
package com.quatatec.superfirevideo.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.quatatec.superfirevideo.entity.MusicInfoBean;
import com.quatatec.superfirevideo.music.R;
import com.quatatec.superfirevideo.ui.play.MusicPlayActivity;

import unnamed.DpUtils;

public class HLRemoteViewProxy {
    /**
     * 操作回调
     */
    public interface OnRemoteViewActionListener {
        /**
         * Called from onReceive, which runs on the main thread because the receiver is registered
         * without a handler.
         */
        void onDoAction(HLRemoteViewProxyAction action);
    }

    /**
     * 通知栏按钮点击事件
     */
    public enum HLRemoteViewProxyAction {
        /**
         * Each value corresponds to exactly one button id in the receiver: prevButton, nextButton,
         * playPauseButton or closeButton.
         */
        PlayPause, Next, Previous, Stop
    }

    /**
     * Used both by the API 26+ builder and by the channel created beside it, so the two stay in
     * step.
     */
    public final String notificationChannelID = "1";
    /**
     * Tags every Picasso cover load, so that updateState can cancel loads still pending for an
     * earlier song before it starts new ones.
     */
    public final String RequestTag = "HLRemoteViewProxy";
    /**
     * Shared by the button intents and the receiver's IntentFilter. The receiver only hears
     * broadcasts that carry exactly this action.
     */
    public static final String RemoteBroadCastAction = "RemoteBroadCastAction";
    public Context mContext;
    public int notificationId;

    /**
     * Built lazily by getPicasso and shut down in dispose.
     */
    public Picasso picasso;
    public RemoteViews contentRemoteViews;
    public RemoteViews bigRemoteViews;
    public BroadcastReceiver broadcastReceiver;
    public Notification mNotification;

    public OnRemoteViewActionListener listener;

    /**
     * Order matters here. createNotification must run before setup, because setup only attaches
     * click intents to remote views that already exist. The given context is also kept so that
     * dispose can unregister the receiver from it.
     */
    public HLRemoteViewProxy(Context context, int notificationId, OnRemoteViewActionListener listener) {

        createNotification(context);

        this.listener = listener;
        this.notificationId = notificationId;
        this.mContext = context;
        setup(context);

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context content, Intent intent) {

                // Reads the constructor's listener parameter, which is the same object stored in
                // the field.
                if (listener == null)
                    return;

                String action = intent.getAction();
                if (intent.getAction().equals(RemoteBroadCastAction)) {
                    // The id extra holds the tapped view id as a decimal string, put there by
                    // getPendingIntent.
                    String buttonId = intent.getStringExtra("id");
                    if (buttonId == null)
                        return;

                    int id = 0;

                    // A non-numeric extra leaves id at 0. Android resource ids are never 0, so no
                    // branch matches and the tap is ignored.
                    try {
                        id = Integer.valueOf(buttonId);
                    } catch (Exception e) {

                    }
                    if (id == R.id.prevButton) {
                        listener.onDoAction(HLRemoteViewProxyAction.Previous);
                    } else if (id == R.id.nextButton) {
                        listener.onDoAction(HLRemoteViewProxyAction.Next);
                    } else if (id == R.id.playPauseButton) {
                        listener.onDoAction(HLRemoteViewProxyAction.PlayPause);
                    } else if (id == R.id.closeButton) {
                        listener.onDoAction(HLRemoteViewProxyAction.Stop);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(RemoteBroadCastAction);
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Each button's view id is also its request code. Intent equality ignores extras, so with one
     * shared request code all four buttons would resolve to one PendingIntent. With flags 0, that
     * PendingIntent would keep the first button's extras.
     */
    private PendingIntent getPendingIntent(Context context, int id) {

        Intent buttonIntent = new Intent();
        buttonIntent.setAction(RemoteBroadCastAction);
        buttonIntent.putExtra("id", String.valueOf(id));
        //这里加了广播，所及INTENT的必须用getBroadcast方法
        return PendingIntent.getBroadcast(context, id, buttonIntent, 0);
    }

    /**
     * On API 26 and later it uses a channel-bound builder with MediaStyle and both custom views.
     * Below that, a compat builder gets only the small view, high priority and public visibility.
     * Both views are created in either branch, so setup and updateState can use them.
     */
    public Notification createNotification(Context context) {
        //创建RemoteViews

        if (mNotification != null)
            return mNotification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(context, notificationChannelID);

            PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MusicPlayActivity.class), 0);

            contentRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_content_layout);
            bigRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_content_big_layout);
            builder
                    .setContentIntent(contentPendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setStyle(new Notification.MediaStyle())
                    .setCustomContentView(contentRemoteViews)
                    .setCustomBigContentView(bigRemoteViews)
                    .setOngoing(false)
                    .setSmallIcon(R.mipmap.ic_launcher_logo);
            Notification notification = builder.build();
            // Assigning flags replaces whatever the builder set, so the notification is ongoing
            // even though setOngoing(false) was called.
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_FOREGROUND_SERVICE;

            // The user-visible name of the channel.
            CharSequence name = "播放控制页面";
            // The user-visible description of the channel.
            String description = "播放控制页面";
            int importance = NotificationManager.IMPORTANCE_LOW;
            // Recreating an existing channel with this id does not change its importance. A new
            // importance value only takes effect where the channel does not exist yet.
            NotificationChannel mChannel = new NotificationChannel(notificationChannelID, name, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);

            mNotification = notification;
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MusicPlayActivity.class), 0);

            contentRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_content_layout);
            bigRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_content_big_layout);
            builder
                    .setContentIntent(contentPendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setCustomContentView(contentRemoteViews)
                    .setOngoing(false)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setSmallIcon(R.mipmap.ic_launcher_logo);
            Notification notification = builder.build();
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_FOREGROUND_SERVICE;

            mNotification = notification;
        }
        return mNotification;
    }

    /**
     * Unregisters only when both the receiver and the context are set, then clears them. A second
     * call therefore skips the unregister instead of failing on a receiver that is already gone.
     */
    public void dispose() {
        if (broadcastReceiver != null && mContext != null) {
            mContext.unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = null;
        mContext = null;
        if (picasso != null) {
            picasso.shutdown();
            picasso = null;
        }
    }

    /**
     * Builds one instance on first use with memory caching disabled, so cover bitmaps are not kept
     * in an in-memory cache between loads.
     */
    public Picasso getPicasso(Context context) {
        if (picasso != null)
            return picasso;
        picasso = new Picasso.Builder(context).memoryCache(Cache.NONE).build();
        return picasso;
    }

    /**
     * Both layouts get the same four button intents. A null view is skipped silently, so the views
     * must already exist.
     */
    public void setup(Context context) {
        if (contentRemoteViews != null) {
            //设置点击事件
            contentRemoteViews.setOnClickPendingIntent(R.id.prevButton, getPendingIntent(context, R.id.prevButton));
            contentRemoteViews.setOnClickPendingIntent(R.id.nextButton, getPendingIntent(context, R.id.nextButton));
            contentRemoteViews.setOnClickPendingIntent(R.id.playPauseButton, getPendingIntent(context, R.id.playPauseButton));
            contentRemoteViews.setOnClickPendingIntent(R.id.closeButton, getPendingIntent(context, R.id.closeButton));
        }

        if (bigRemoteViews != null) {
            bigRemoteViews.setOnClickPendingIntent(R.id.prevButton, getPendingIntent(context, R.id.prevButton));
            bigRemoteViews.setOnClickPendingIntent(R.id.nextButton, getPendingIntent(context, R.id.nextButton));
            bigRemoteViews.setOnClickPendingIntent(R.id.playPauseButton, getPendingIntent(context, R.id.playPauseButton));
            bigRemoteViews.setOnClickPendingIntent(R.id.closeButton, getPendingIntent(context, R.id.closeButton));
        }
    }


    /**
     * Returns early when there is no context or the notification does not exist yet. Exceptions
     * thrown while updating are caught and printed, and the previously posted notification stays
     * as it was.
     */
    public void updateState(Context context, int notificationId, MusicInfoBean songInfo, Boolean isPlay) {
        if (context == null)
            return;

        if (mNotification == null)
            return;

        try {

            if (picasso != null) {
                picasso.cancelTag(RequestTag);
            } else {
                new Picasso.Builder(context);
            }
            // Cancels tagged loads on the global Picasso instance as well as on the proxy's own.
            Picasso.get().cancelTag(RequestTag);

            // With no song, both layouts fall back to placeholder texts, the launcher icon as the
            // cover and the stop icon on play/pause, whatever isPlay says.
            if (songInfo == null) {
                if (contentRemoteViews != null) {
                    contentRemoteViews.setTextViewText(R.id.songNameTextView, "超火视频");
                    contentRemoteViews.setTextViewText(R.id.singerNameTextView, "看视频收获健康收获美");
                    contentRemoteViews.setImageViewResource(R.id.avatarImageView, R.mipmap.ic_launcher_logo);
                    contentRemoteViews.setImageViewResource(R.id.playPauseButton, R.mipmap.bar_ic_stop);
                }

                if (bigRemoteViews != null) {
                    bigRemoteViews.setTextViewText(R.id.songNameTextView, "超火视频");
                    bigRemoteViews.setTextViewText(R.id.singerNameTextView, "看视频收获健康收获美");
                    bigRemoteViews.setImageViewResource(R.id.avatarImageView, R.mipmap.ic_launcher_logo);
                    bigRemoteViews.setImageViewResource(R.id.playPauseButton, R.mipmap.bar_ic_stop);
                }

            } else {

                if (contentRemoteViews != null) {
                    // A null song or singer name shows as empty text rather than the word null.
                    contentRemoteViews.setTextViewText(R.id.songNameTextView, songInfo.getSongNameOld() != null ? songInfo.getSongNameOld() : "");
                    contentRemoteViews.setTextViewText(R.id.singerNameTextView, songInfo.getSingerNameOld() != null ? songInfo.getSingerNameOld() : "");
                } if (bigRemoteViews != null) {
                    bigRemoteViews.setTextViewText(R.id.songNameTextView, songInfo.getSongNameOld() != null ? songInfo.getSongNameOld() : "");
                    bigRemoteViews.setTextViewText(R.id.singerNameTextView, songInfo.getSingerNameOld() != null ? songInfo.getSingerNameOld() : "");
                }
                if (!TextUtils.isEmpty(songInfo.getScoverUrl())) {

                    // Picasso fills the avatar in each layout and then reposts the notification
                    // under notificationId. The sizes are 110 for the big layout and 60 for the
                    // small one, both passed through DpUtils.dp2px.
                    getPicasso(context).load(songInfo.getScoverUrl()).tag(RequestTag).resize(DpUtils.dp2px(context,110), DpUtils.dp2px(context, 110)).into(bigRemoteViews, R.id.avatarImageView, notificationId, mNotification);

                    getPicasso(context).load(songInfo.getScoverUrl()).tag(RequestTag).resize(DpUtils.dp2px(context,60), DpUtils.dp2px(context, 60)).into(contentRemoteViews, R.id.avatarImageView, notificationId, mNotification);
                } else {
                    if (contentRemoteViews != null) {
                        contentRemoteViews.setImageViewResource(R.id.avatarImageView, R.mipmap.ic_launcher_logo);
                    }
                    if (bigRemoteViews != null) {
                        bigRemoteViews.setImageViewResource(R.id.avatarImageView, R.mipmap.ic_launcher_logo);
                    }
                }
                if (contentRemoteViews != null) {
                    // isPlay true shows bar_ic_play and false shows bar_ic_stop. A null Boolean
                    // fails when unboxed, is caught below, and the notification is not reposted.
                    contentRemoteViews.setImageViewResource(R.id.playPauseButton, isPlay ? R.mipmap.bar_ic_play : R.mipmap.bar_ic_stop);
                }
                if (bigRemoteViews != null) {
                    bigRemoteViews.setImageViewResource(R.id.playPauseButton, isPlay ? R.mipmap.bar_ic_play : R.mipmap.bar_ic_stop);
                }
            }
            if(mNotification!=null) {
                // Reattaches both views, so the reposted notification carries the edited layouts.
                mNotification.contentView = contentRemoteViews;
                mNotification.bigContentView = bigRemoteViews;
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posts under the notificationId parameter, not the field set in the constructor.
            // Reusing an id replaces the earlier notification instead of adding another.
            if (notificationManager != null && mNotification != null)
                notificationManager.notify(notificationId, mNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
