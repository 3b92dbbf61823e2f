/*
 * Receives Bluetooth connection, headset plug and media button broadcasts. It acts only on media
 * buttons: for each key release it builds an intent with the PlaybackService.MediaControl action
 * and broadcasts it, carrying under MediaControlActionKey a PlaybackService control constant that
 * matches the key. For play/pause and the headset hook, MusicServiceManager's current playing
 * status decides whether to send pause or play. The Bluetooth and plug branches only read their
 * extras.
 */
package com.quatatec.superfirevideo.receivers;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.quatatec.superfirevideo.MusicServiceManager;
import com.quatatec.superfirevideo.player.PlaybackService;

/**
 * 耳机状态监听
 * */
public class HLHeadsetButtonReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)){
            intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE,
                    BluetoothAdapter.STATE_DISCONNECTED);
        }

        //监听耳机是否拔出
        if (action.equals(Intent.ACTION_HEADSET_PLUG) && intent.hasExtra("state")
                && intent.getIntExtra("state", 2) != 0) {
            intent.getIntExtra("state", 2);
        }

        if ("android.intent.action.MEDIA_BUTTON".equals(intent.getAction())) {
            KeyEvent key = intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
            // Only ACTION_UP goes on, so a press and release sends one broadcast instead of two.
            if (key.getAction() != KeyEvent.ACTION_UP)
                return;
            // This broadcast is built for every released key. For keys outside the branches below
            // it is still sent, but it has no MediaControlActionKey extra.
            Intent mIntent=new Intent("com.quatatec.hulumusic.player.PlaybackService.MediaControl");
            //87 下一首, 88 上一首, 127 暂停, 126 播放

            if (key.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {
                mIntent.putExtra("MediaControlActionKey",PlaybackService.MediaControlActionNext);
            } else if (key.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                mIntent.putExtra("MediaControlActionKey",PlaybackService.MediaControlActionPrevious);
            }else if (key.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                mIntent.putExtra("MediaControlActionKey",PlaybackService.MediaControlActionPause);
            }else if (key.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {
                mIntent.putExtra("MediaControlActionKey",PlaybackService.MediaControlActionPlay);
            } else if (key.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || key.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
                // The play/pause and hook buttons toggle.
                mIntent.putExtra("MediaControlActionKey", MusicServiceManager.INSTANCE.getIsPlayingStatus()
                        ? PlaybackService.MediaControlActionPause : PlaybackService.MediaControlActionPlay);
            }
            // The control is sent as a broadcast through context rather than as a direct call.
            context.sendBroadcast(mIntent);
        }
    }
}
