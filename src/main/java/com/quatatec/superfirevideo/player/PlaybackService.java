/*
 * Runs music playback on an ExoPlayer instance inside a bound Service that also keeps a foreground
 * notification. The player is built on the first bind, and every player control checks for it and
 * returns early until then. Clients, media-control broadcasts, volume broadcasts and notification
 * buttons all drive the same methods: start, resume, pause, next, prev and the playlist editors.
 * The playlist is held twice: as player media items whose mediaId is the song code, and as
 * mSongList keyed by that code. Player callbacks use that code to resolve mCurrentSong and report
 * changes to the single IMusicPlayChangeListener.
 */
package com.quatatec.superfirevideo.player;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.quatatec.superfirevideo.config.MusicInfoListManager;
import com.quatatec.superfirevideo.entity.MusicInfoBean;
import com.quatatec.superfirevideo.events.PlayerExceptionEvent;
import com.quatatec.superfirevideo.listeners.IMusicPlayChangeListener;
import com.quatatec.superfirevideo.notification.HLRemoteViewProxy;
import com.quatatec.superfirevideo.receivers.HLHeadsetButtonReceiver;
import com.quatatec.superfirevideo.utils.MusicDataUtil;
import com.quatatec.superfirevideo.utils.MusicLogger;
import com.quatatec.superfirevideo.utils.PlayerUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkUtils;
import unnamed.CollectionUtils;

/**
 * Lifecycle order: onCreate registers the receivers and goes foreground with the notification,
 * onBind creates the player and focus helper, and onDestroy unregisters the receivers and releases
 * the player.
 */
public class PlaybackService extends Service {

    /**
     * Media-control receiver; unregisterReceiver() nulls it so it is never unregistered twice.
     */
    public BroadcastReceiver broadcastReceiver;

    public AudioManager audioManager;

    /**
     * Created only together with the player in onBind, so play() and stop() null-check it before
     * touching audio focus.
     */
    public AudioFocusHelper mAudioFocusHelper;

    /**
     * Null until the first bind; every control method checks it.
     */
    public SimpleExoPlayer exoPlayer;

    /**
     * Only one listener is held; setIMusicPlayChangeListener replaces any earlier one.
     */
    public IMusicPlayChangeListener mIMusicPlayChangeListener;


    //客户端binder对象 用于客户端调用
    class PlaybackServiceBinder extends Binder {

        public PlaybackServiceBinder() {
        }

        /**
         * For the "player" descriptor, each call builds a new HLPlayerMediator around this service
         * and binder; any other descriptor falls through to Binder's own lookup.
         */
        @Nullable
        @Override
        public IInterface queryLocalInterface(@NonNull String descriptor) {

            if (descriptor.equals(PlAYER_INTERFACE)) {
                return new HLPlayerMediator(PlaybackService.this, this);
            }

            return super.queryLocalInterface(descriptor);
        }
    }

    //binder 查询播放器接口的描述符
    public static final String PlAYER_INTERFACE = "player";
    //播放控制的action定义
    public static final String PlaybackServiceMediaControlAction = "com.quatatec.hulumusic.player.PlaybackService.MediaControl";
    //播放控制的key定义
    public static final String PlaybackServiceMediaControlKey = "MediaControlActionKey";
    //播放控制的播放
    public static final Integer MediaControlActionPlay = 1;
    //播放控制的暂停
    public static final Integer MediaControlActionPause = 2;
    //播放控制的下一首
    public static final Integer MediaControlActionNext = 3;
    //播放控制的上一首
    public static final Integer MediaControlActionPrevious = 4;

    /**
     * Keeps startForeground from being called again while the notification is already up; cleared
     * in _stopForeground.
     */
    public boolean isForeground = false;

    /**
     * While true, onMediaItemTransition ignores item changes, so rebuilding the media items in
     * startPlayList does not report songs or write play history.
     */
    public boolean isInProgress = false;

    public HLRemoteViewProxy hlRemoteViewProxy;

    /**
     * Set from mSongList on each media item transition and directly by playSongInList.
     */
    public MusicInfoBean mCurrentSong;

    /**
     * 歌曲播放列表
     */
    public LinkedHashMap<String, MusicInfoBean> mSongList = new LinkedHashMap<>();

    /**
     * Lazy setup runs only when no player exists yet, so a later bind reuses the same player and
     * focus helper.
     */
    @Override
    public IBinder onBind(Intent intent) {

        //播放器懒加载
        if (exoPlayer == null) {
            initPlayer();

            if (audioManager == null) {
                audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            }

            // The helper gets the player, so it must be created after initPlayer().
            mAudioFocusHelper = new AudioFocusHelper(exoPlayer, audioManager);
        }

        // Each bind returns a fresh binder; all of them reach the same service state.
        return new PlaybackServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Receivers come first; createRemoteView then builds the notification and puts the service
        // in the foreground.
        initRegisterReceiver();
        createRemoteView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Rebuilds the notification if a Stop action disposed it earlier; does nothing while one
        // exists.
        createRemoteView();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * One id is shared by startForeground and by every notification update.
     */
    public static int notificationId = 1001;

    /**
     * 通知显示 UI 初始化
     */
    public void createRemoteView() {
        // Builds the proxy only once; _stopForeground nulls it, so the next call builds a new one.
        if (hlRemoteViewProxy == null) {

            hlRemoteViewProxy = new HLRemoteViewProxy(this, notificationId, hlRemoteViewProxyAction -> {

                // Without a player, any button just refreshes the notification as not playing with
                // no song.
                if (exoPlayer == null) {
                    updateState(notificationId, null, false);
                    return;
                }

                //notification点击事件在这处理
                if (hlRemoteViewProxyAction == HLRemoteViewProxy.HLRemoteViewProxyAction.Next) {
                    next();
                } else if (hlRemoteViewProxyAction == HLRemoteViewProxy.HLRemoteViewProxyAction.Previous) {
                    prev();
                } else if (hlRemoteViewProxyAction == HLRemoteViewProxy.HLRemoteViewProxyAction.PlayPause) {
                    // play() toggles, so this button pauses a playing player and starts a paused
                    // one.
                    play();
                } else if (hlRemoteViewProxyAction == HLRemoteViewProxy.HLRemoteViewProxyAction.Stop) {
                    // _stopForeground disposes and nulls the proxy first, so the updateState call
                    // below finds no proxy and does nothing.
                    _stopForeground();
                    stop();
                }

                // Refreshes the notification with the state after the action ran.
                if (mCurrentSong != null) {
                    updateState(notificationId, mCurrentSong, exoPlayer.isPlaying());
                }

            });

            // The proxy was just assigned, so _startForeground does not call back into
            // createRemoteView.
            _startForeground();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the receivers and the media button registration made in onCreate, and the
        // player made on the first bind, with its audio focus.
        unregisterReceiver();
        if (exoPlayer != null) {
            stop();
            exoPlayer.release();
        }
    }

    /**
     * Registers the media-control and volume receivers and the headset button component;
     * unregisterReceiver() undoes all three.
     */
    private void initRegisterReceiver() {
        //媒体播放控制 接收器注册
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (exoPlayer != null && intent.getAction() != null && intent.getAction().equals(PlaybackServiceMediaControlAction)) {
                    // A broadcast without the key yields 0, which matches no action and is
                    // ignored.
                    Integer mediaControlActionKey = intent.getIntExtra(PlaybackServiceMediaControlKey, 0);

                    // Both sides are boxed Integers; == compares references and works only because
                    // 1 to 4 lie in the range Java caches for autoboxing.
                    if (mediaControlActionKey == MediaControlActionPlay) {
                        resume();
                    } else if (mediaControlActionKey == MediaControlActionPause) {
                        pause();
                    } else if (mediaControlActionKey == MediaControlActionNext) {
                        next();
                    } else if (mediaControlActionKey == MediaControlActionPrevious) {
                        prev();
                    }
                }
            }
        };

        // Broadcasts with this action may come from inside the app or from the notification.
        registerReceiver(broadcastReceiver, new IntentFilter(PlaybackServiceMediaControlAction));

        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }

        //注册接收耳机事件
        ComponentName mComponentName = new ComponentName(this.getPackageName(), HLHeadsetButtonReceiver.class.getName());
        // Headset button presses go to HLHeadsetButtonReceiver, not to this service's receivers.
        audioManager.registerMediaButtonEventReceiver(mComponentName);

        //音量设置
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_player_volume_down_for_seconds");//音量控制 控制时间
        intentFilter.addAction("action_restore_player_volume");//恢复音量

        // Lowers the volume on one action and restores it on the other; restoreVolume holds the
        // level to return to.
        volumeBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is non-null here because the filter only passes the two registered
                // actions; anything else is the restore action.
                if (intent.getAction().equals("action_player_volume_down_for_seconds")) {
                    int seconds = intent.getIntExtra("seconds", 5);
                    float volume = intent.getFloatExtra("volume", 0.25f);

                    //首次设置要保存
                    if (restoreVolume < 0) {
                        // Only the first lowering saves a level: at 1.0, lowering to 0.25 saves
                        // 1.0, and lowering again to 0.1 keeps 1.0.
                        restoreVolume = getVolume();
                    }

                    //做定时恢复 省略
                    setVolume(volume);
                } else {
                    //恢复
                    if (restoreVolume >= 0) {
                        // Restores the saved level and sets the sentinel back to -1, so a second
                        // restore broadcast does nothing.
                        setVolume(restoreVolume);
                        restoreVolume = -1;
                    }
                }
            }
        };

        registerReceiver(volumeBroadcastReceiver, intentFilter);
    }

    /**
     * Drops the notification before stopping, so no update re-shows a playing state.
     */
    public void stopService() {
        _stopForeground();

        stop();
    }

    /**
     * Guarded by isForeground; the notification comes from the proxy, which is built first if
     * missing.
     */
    public void _startForeground() {
        if (hlRemoteViewProxy == null) {
            createRemoteView();
        }
        if (!isForeground) {
            startForeground(notificationId, hlRemoteViewProxy.createNotification(this));
            isForeground = true;
        }
    }

    /**
     * Removes the notification (true) and disposes the proxy, so notification updates are skipped
     * until _startForeground runs again.
     */
    public void _stopForeground() {
        stopForeground(true);
        isForeground = false;
        if (hlRemoteViewProxy != null) {
            hlRemoteViewProxy.dispose();
            hlRemoteViewProxy = null;
        }
    }

    /**
     * Called once from onBind; the listener below maps player events onto mCurrentSong, the
     * notification and the change listener.
     */
    public void initPlayer() {

        exoPlayer = new SimpleExoPlayer.Builder(this).build();

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .build();

        // false keeps ExoPlayer from managing audio focus; play() and stop() request and abandon
        // it through mAudioFocusHelper.
        exoPlayer.setAudioAttributes(audioAttributes, false);

        // Starts in order-list mode; getCurrentModel reports OFF as REPEAT_MODE_ORDER_LIST.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);

        //添加播放事件监听
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

                MusicLogger.d("onTimelineChanged");
            }

            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
                Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

                MusicLogger.d("onMediaItemTransition");
                if (mediaItem == null)
                    return;

                //列表重建期间不处理切换
                if (isInProgress)
                    return;

                //mediaId 对应播放列表中歌曲的 code
                MusicLogger.d("Playing url: " + mediaItem.playbackProperties.uri);

                // The mediaId equals the song code, so the map lookup returns null for an item
                // whose code is no longer in mSongList.
                mCurrentSong = mSongList.get(mediaItem.mediaId);

                if (mCurrentSong != null && mIMusicPlayChangeListener != null) {
                    mIMusicPlayChangeListener.onSongChange(mCurrentSong);
                }

                if (hlRemoteViewProxy != null && mCurrentSong != null) {
                    // Updates the notification only when a song was found; updateState also
                    // requires foreground.
                    updateState(notificationId, mCurrentSong, exoPlayer.isPlaying());
                }

                //播放记录插入数据库
                MusicDataUtil.inserLatestPlaySongsDb(mCurrentSong);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.EventListener.super.onIsLoadingChanged(isLoading);
            }

            //被废弃的
            @Override
            public void onLoadingChanged(boolean isLoading) {
                Player.EventListener.super.onLoadingChanged(isLoading);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                Player.EventListener.super.onPlaybackStateChanged(state);
            }

            //被废弃的
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

                MusicLogger.d("onIsPlayingChanged");

                // Passes the callback's isPlaying value rather than querying the player.
                updateState(notificationId, mCurrentSong, isPlaying);

                if (mIMusicPlayChangeListener != null) {
                    mIMusicPlayChangeListener.onPlayStatusChange(isPlaying);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                MusicLogger.d("onRepeatModeChanged");

                if (mIMusicPlayChangeListener != null && exoPlayer != null) {
                    // ONE maps to single loop, and ALL, which shuffle mode sets, to shuffle. OFF maps
                    // to shuffle or order list depending on the shuffle flag.
                    if (repeatMode == Player.REPEAT_MODE_ONE) {
                        mIMusicPlayChangeListener.onPlayModelChange(IServicePlayer.RepeatMode.REPEAT_MODE_SINGLE_LOOP);
                    } else if (repeatMode == Player.REPEAT_MODE_ALL) {
                        mIMusicPlayChangeListener.onPlayModelChange(IServicePlayer.RepeatMode.REPEAT_MODE_SHUFFLE);
                    } else if (repeatMode == Player.REPEAT_MODE_OFF) {

                        if (exoPlayer.getShuffleModeEnabled()) {
                            mIMusicPlayChangeListener.onPlayModelChange(IServicePlayer.RepeatMode.REPEAT_MODE_SHUFFLE);
                        } else {
                            mIMusicPlayChangeListener.onPlayModelChange(IServicePlayer.RepeatMode.REPEAT_MODE_ORDER_LIST);
                        }
                    }
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player.EventListener.super.onPositionDiscontinuity(reason);
            }

            //被废弃的
            @Override
            public void onSeekProcessed() {
                Player.EventListener.super.onSeekProcessed();
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Reports every error to the listener, posts an event only for source errors, then
                // tries to move on to the next item.
                MusicLogger.d("onPlayerError");

                //播放错误回调

                if (mIMusicPlayChangeListener != null) {
                    mIMusicPlayChangeListener.onPlayError("歌曲加载失败");
                }

                //音源错误上报
                if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                    // The event carries the mediaId, which is the failing song's code.
                    PlayerExceptionEvent event = new PlayerExceptionEvent(PlayerExceptionEvent.PlayerExceptionReason.SourceError, exoPlayer.getCurrentMediaItem().mediaId);
                    EventBus.getDefault().post(event);
                }

                // With a network, a stopped player and a next item, playback moves to that item.
                // play() then starts it, because the player is not playing.
                if (exoPlayer != null && NetworkUtils.isNetworkAvailable() && !exoPlayer.isPlaying() && exoPlayer.hasNext()) {
                    exoPlayer.next();
                    play();
                }
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
            }
        });
    }


    /**
     * Toggles on the current isPlaying state: a playing player abandons focus and pauses, and a
     * stopped one requests focus, prepares and plays.
     */
    private void play() {
        if (exoPlayer == null) return;

        if (exoPlayer.isPlaying()) {
            if (mAudioFocusHelper != null) {
                mAudioFocusHelper.abandonAudioFocus();
            }

            exoPlayer.pause();
        } else {
            if (mAudioFocusHelper != null) {
                mAudioFocusHelper.requestAudioFocus();
            }

            // prepare() is needed after stop(), which leaves the player idle; it is called on
            // every start.
            exoPlayer.prepare();
            exoPlayer.play();
        }
    }

    // service player methods

    public void start() {
        // Goes foreground before toggling, so the notification exists for the state update that
        // follows.
        if (exoPlayer != null) {
            _startForeground();

            play();
        }
    }

    /**
     * 设置播放列表并从指定位置开始播放
     */
    public void startPlayList(List<MusicInfoBean> list, int position) {

        // Replaces the queue and plays from position, whose index counts entries in list including
        // null ones; both the player items and mSongList are rebuilt.
        if (exoPlayer == null) {
            MusicLogger.d("播放初始化异常");

            return;
        }

        if (CollectionUtils.isEmpty(list)) {
            MusicLogger.d("播放列表数据异常");

            return;
        }

        // Transitions are suppressed during the rebuild only when a non-zero start position is
        // asked for.
        isInProgress = (position != 0);

        if (!mSongList.equals(list)) {
            LinkedHashMap<String, MusicInfoBean> mTempSongList = new LinkedHashMap<>();

            // Playback stops and all media items are cleared before any new item is added.
            stop();
            exoPlayer.clearMediaItems();

            //跳过无效歌曲后的起始位置
            int startPosition = position;

            // Entries that are null or have no code are dropped, and each one before position
            // moves the start back by one: for [A, null, B, C] with position 3, startPosition
            // becomes 2, which is C among A, B, C.
            for (int i = 0; i < list.size(); i++) {
                MusicInfoBean musicInfoBean = list.get(i);

                if (musicInfoBean == null || musicInfoBean.getCode() == null) {
                    if (i < position) {
                        startPosition--;
                    }

                    continue;
                }

                MusicLogger.d("添加数据" + musicInfoBean.getCode());

                // Songs that share a code leave one map entry, holding the later song, while each
                // still becomes its own player item.
                mTempSongList.put(musicInfoBean.getCode(), musicInfoBean);
            }

            mSongList = mTempSongList;

            MusicLogger.d("添加数据");

            if (mIMusicPlayChangeListener != null) {
                mIMusicPlayChangeListener.onPlayListChange(mSongList);
            }

            // Walks list with the same skip rule as the first loop, so the player items keep the
            // order of the map's first insertions.
            for (int i = 0; i < list.size(); i++) {
                MusicInfoBean musicInfoBean = list.get(i);

                if (musicInfoBean == null || musicInfoBean.getCode() == null) {
                    continue;
                }

                String playUrl = musicInfoBean.getPlayUrl();

                // A downloaded file at this path takes the place of the remote URL.
                String path = PlayerUtils.getDownloadPath(this, musicInfoBean);

                File file = new File(path);

                if (file.exists()) {
                    playUrl = "file://" + path;
                }

                // The mediaId is the song code, which onMediaItemTransition, playSongInList and
                // the error event all depend on.
                MediaItem mediaItem = new MediaItem.Builder()
                        .setUri(playUrl)
                        .setMediaId(musicInfoBean.getCode())
                        .setCustomCacheKey(musicInfoBean.getCode()) //使用code 保存缓存
                        .setTag(musicInfoBean.getSongName())
                        .build();

                exoPlayer.addMediaItem(mediaItem);
            }

            isInProgress = false;

            // From here on position indexes the filtered player items.
            position = startPosition;
        }

        _startForeground();

        // stop() forces isPlaying false, so the play() toggle below always takes the start branch.
        stop();

        // Starts the chosen item from its default position, so earlier progress in it is not kept.
        exoPlayer.seekToDefaultPosition(position);

        play();
    }

    public void resume() {
        if (exoPlayer != null) {
            // Prepares only when not READY. play() toggles, so it is called only from a
            // non-playing state.
            if (exoPlayer.getPlaybackState() != Player.STATE_READY) {
                //未就绪 准备
                exoPlayer.prepare();
            }

            //前台状态
            _startForeground();

            //获取焦点
            if (!exoPlayer.isPlaying()) {
                play();
            }
        }
    }

    public void pause() {
        if (exoPlayer != null) {
            // Pauses without abandoning audio focus; only stop() and the play() toggle give focus
            // back.
            exoPlayer.pause();
        }
    }

    /**
     * Abandons focus and stops the player; the items stay, and the next play() prepares them
     * again.
     */
    public void stop() {
        if (exoPlayer != null) {
            if (mAudioFocusHelper != null) {
                mAudioFocusHelper.abandonAudioFocus();
            }

            exoPlayer.stop();
        }
    }
    

    /**
     * The value is a millisecond position within the current item.
     */
    public void seek(int position) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(position);
        }
    }

    public boolean hasPrevious() {
        if (exoPlayer == null) {
            return false;
        }

        return exoPlayer.hasPrevious();
    }

    /**
     * Steps back via the player when it can; hasPrevious follows the player's own repeat and
     * shuffle settings.
     */
    public void prev() {
        if (exoPlayer == null) return;

        if (hasPrevious()) {
            exoPlayer.previous();

            play();
        } else {
            //播放列表最后一首

            List<MusicInfoBean> musicInfoList = MusicInfoListManager.getInstance().getInfoList();

            //播放最后一首
            if (!CollectionUtils.isEmpty(musicInfoList) && musicInfoList.size() - 1 >= 0) {
                // Wraps to the last song of MusicInfoListManager's list, not of the player's
                // items.
                // playSongInList seeks only if this code is among the player's items; otherwise it
                // only toggles playback.
                playSongInList(musicInfoList.get(musicInfoList.size() - 1));
            }
        }
    }

    public boolean hasNext() {
        if (exoPlayer == null) {
            return false;
        }

        return exoPlayer.hasNext();
    }

    /**
     * Steps forward via the player when it can; otherwise wraps to the first song of
     * MusicInfoListManager's list.
     */
    public void next() {
        if (exoPlayer == null) return;

        if (hasNext()) {
            exoPlayer.next();

            play();
        } else {
            //播放列表第一首歌曲

            List<MusicInfoBean> musicInfoList = MusicInfoListManager.getInstance().getInfoList();

            //播放第一首歌
            if (!CollectionUtils.isEmpty(musicInfoList) && musicInfoList.size() > 0) {
                // That song plays only if its code is among the player's items; otherwise
                // playSongInList just toggles playback.
                playSongInList(musicInfoList.get(0));
            }
        }
    }

    public void setIMusicPlayChangeListener(IMusicPlayChangeListener listener) {
        mIMusicPlayChangeListener = listener;
    }

    /**
     * -1 means no saved level; any value of 0 or more is a volume saved by the lowering broadcast.
     */
    public float restoreVolume = -1;

    public void setVolume(float volume) {
        if (exoPlayer != null) {
            exoPlayer.setVolume(volume);
        }
    }

    /**
     * With no player this returns 0, which counts as a saved level when the lowering broadcast
     * stores it.
     */
    public float getVolume() {
        if (exoPlayer != null) {
            return exoPlayer.getVolume();

        }
        return 0;
    }

    public BroadcastReceiver volumeBroadcastReceiver;

    /**
     * Shuffle is turned off first, so single loop and order list never keep a shuffle flag left
     * from an earlier mode.
     */
    public void setRepeatMode(IServicePlayer.RepeatMode repeatMode) {
        if (exoPlayer == null) return;

        exoPlayer.setShuffleModeEnabled(false);

        if (repeatMode == IServicePlayer.RepeatMode.REPEAT_MODE_SINGLE_LOOP) {//设置循环播放
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else if (repeatMode == IServicePlayer.RepeatMode.REPEAT_MODE_ORDER_LIST) {
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        } else if (repeatMode == IServicePlayer.RepeatMode.REPEAT_MODE_SHUFFLE) {//设置随机播放
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            exoPlayer.setShuffleModeEnabled(true);
        }
    }

    /**
     * With no player this reports shuffle; with one, only ONE and OFF are checked, and ALL falls
     * through to shuffle whatever the shuffle flag.
     */
    public IServicePlayer.RepeatMode getCurrentModel() {
        if (exoPlayer == null) {
            return IServicePlayer.RepeatMode.REPEAT_MODE_SHUFFLE;
        }

        int currentRepeatMode = exoPlayer.getRepeatMode();

        if (currentRepeatMode == Player.REPEAT_MODE_ONE) {
            return IServicePlayer.RepeatMode.REPEAT_MODE_SINGLE_LOOP;
        } else if (currentRepeatMode == Player.REPEAT_MODE_OFF) {
            return IServicePlayer.RepeatMode.REPEAT_MODE_ORDER_LIST;
        }

        return IServicePlayer.RepeatMode.REPEAT_MODE_SHUFFLE;
    }

    public MusicInfoBean getmCurrentSong() {
        return mCurrentSong;
    }

    public LinkedHashMap<String, MusicInfoBean> getmSongList() {
        return mSongList;
    }

    /**
     * Each receiver is nulled after unregistering, so a second call skips it instead of
     * unregistering it again, which Android rejects.
     */
    public void unregisterReceiver() {
        //注销耳机控制
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }

        ComponentName mComponentName = new ComponentName(this.getPackageName(), HLHeadsetButtonReceiver.class.getName());
        audioManager.unregisterMediaButtonEventReceiver(mComponentName);

        //关闭接收
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);

            broadcastReceiver = null;
        }

        if (volumeBroadcastReceiver != null) {
            unregisterReceiver(volumeBroadcastReceiver);
            volumeBroadcastReceiver = null;
        }
    }

    /**
     * Ignored unless the proxy exists and the service is foreground, so calls made after a Stop
     * have no effect.
     */
    public void updateState(int notifyId, MusicInfoBean musicInfoBean, Boolean isPlaying) {

        if (hlRemoteViewProxy != null && isForeground) {
            hlRemoteViewProxy.updateState(this, notifyId, musicInfoBean, isPlaying);
        }

    }

    public long getCurrentPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentPosition();
        }

        return 0;
    }

    /**
     * Unlike getCurrentPosition, ExoPlayer's content position leaves out any ad playing; both
     * return 0 without a player.
     */
    public long getContentPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getContentPosition();
        }

        return 0;
    }

    public boolean isPlaying() {
        if (exoPlayer != null) {
            return exoPlayer.isPlaying();
        }

        return false;
    }

    /**
     * 向正在播放的歌曲列表中添加歌曲
     *
     * @param musicInfoBean
     * @param position
     */
    public void addPlaySongList(MusicInfoBean musicInfoBean, int position) {

        // position may be 0 up to mSongList.size(), and size appends at the end; an empty playlist
        // rejects the insert.
        if (CollectionUtils.isEmpty(mSongList)
                || musicInfoBean == null
                || exoPlayer == null
                || position < 0
                || position > mSongList.size()) {
            return;
        }

        // Uses the remote URL only; unlike the list variant, no downloaded file is checked, and a
        // song without a URL is skipped.
        String playUrl = musicInfoBean.getPlayUrl();
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }

        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(musicInfoBean.getPlayUrl())
                .setMediaId(musicInfoBean.getCode())
                .setCustomCacheKey(musicInfoBean.getCode()) //使用code 保存缓存
                .setTag(musicInfoBean.getSongName()).build();

        /**
         * 添加正在播放的列表
         */
        exoPlayer.addMediaItem(position, mediaItem);

        // The song goes to the end of the map whatever position it took in the player.
        mSongList.put(musicInfoBean.getCode(), musicInfoBean);
        if (mIMusicPlayChangeListener != null) {
            mIMusicPlayChangeListener.onPlayListChange(mSongList);
        }
    }

    /**
     * 指定列表中添加歌曲
     *
     * @param list
     */
    public void addPlaySongList(List<MusicInfoBean> list) {
        // Appends each non-null song to the end of the player queue and to mSongList, using a
        // downloaded file when one exists.
        if (CollectionUtils.isEmpty(list) || exoPlayer == null) return;

        for (int i = 0; i < list.size(); i++) {
            MusicInfoBean musicInfoBean = list.get(i);

            if (musicInfoBean != null) {
                String playUrl = musicInfoBean.getPlayUrl();

                String path = PlayerUtils.getDownloadPath(this, musicInfoBean);

                File file = new File(path);

                if (file.exists()) {
                    playUrl = "file://" + path;
                }

                MediaItem mediaItem = new MediaItem.Builder()
                        .setUri(playUrl)
                        .setMediaId(musicInfoBean.getCode())
                        .setCustomCacheKey(musicInfoBean.getCode()) //使用code 保存缓存
                        .setTag(musicInfoBean.getSongName()).build();

                /**
                 * 添加正在播放的列表
                 */
                exoPlayer.addMediaItem(mediaItem);

                mSongList.put(musicInfoBean.getCode(), musicInfoBean);
            }
        }
        // The listener is told once after the loop, even if every entry was null.
        if (mIMusicPlayChangeListener != null) {
            mIMusicPlayChangeListener.onPlayListChange(mSongList);
        }
    }

    /**
     * 播放正在播放的某一首歌曲
     *
     * @param musicInfoBean
     */
    public void playSongInList(MusicInfoBean musicInfoBean) {

        /**
         * 判断列表中是否有
         */

        if (exoPlayer == null || musicInfoBean == null || musicInfoBean.getCode() == null) {
            return;
        }

        // Linear search over the player items by mediaId; i ends equal to the item count when
        // nothing matches.
        int i = 0;

        for (i = 0; i < exoPlayer.getMediaItemCount(); i++) {
            MediaItem mediaItem = exoPlayer.getMediaItemAt(i);

            if (musicInfoBean.getCode().equals(mediaItem.mediaId)) {
                break;
            }
        }

        // On a match the player seeks to the start of that item and reports it as the current
        // song.
        if (i < exoPlayer.getMediaItemCount()) {
            exoPlayer.seekTo(i, 0);

            mCurrentSong = musicInfoBean;

            if (mIMusicPlayChangeListener != null) {
                mIMusicPlayChangeListener.onSongChange(mCurrentSong);
            }
        }

        // Runs whether or not a match was found, and play() toggles on the player's state at this
        // moment.
        play();
    }

    /**
     * 移除播放列表中的某首歌
     *
     * @param musicInfoBean
     * @param position
     */
    public void removePlaySongList(MusicInfoBean musicInfoBean, int position) {

        // position indexes the player items and must be below mSongList.size(); the song itself is
        // removed from the map by code.
        if ((CollectionUtils.isEmpty(mSongList) || musicInfoBean == null) || exoPlayer == null || position < 0
                || position >= mSongList.size()) {
            return;
        }

        try {
            /**
             * mSongList 总列表
             * exoPlayer 当前播放的列表
             */
            exoPlayer.removeMediaItem(position);

            // If the player removal above throws, this line is skipped and the map keeps the song.
            mSongList.remove(musicInfoBean.getCode());

            if (mIMusicPlayChangeListener != null) {
                mIMusicPlayChangeListener.onPlayListChange(mSongList);
            }


        } catch (Exception e) {
            // Any exception is printed and swallowed, and the listener is not told of a change.
            e.printStackTrace();
        }
    }

}
