package com.quatatec.superfirevideo.player;

import android.media.AudioManager;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * 音频焦点监听
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public AudioManager mAudioManager;
    public SimpleExoPlayer mExoPlayer;
    // Set when a transient loss paused playback, so a gain resumes only what the loss paused.
    private boolean mPausedByFocusLoss;

    public AudioFocusHelper(SimpleExoPlayer exoPlayer, AudioManager audioManager) {
        mAudioManager = audioManager;
        mExoPlayer = exoPlayer;
    }



    /*
     * 请求焦点
     * */
    public boolean requestAudioFocus(){
        //单独的音频流希望播放
        return mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

    }

    /*
     * 放弃焦点
     * */
    public void abandonAudioFocus(){
        // Pausing here means giving up focus and halting audio always happen together.
        if (mAudioManager != null){
            mAudioManager.abandonAudioFocus(this);
        }
        if (mExoPlayer != null){
            mExoPlayer.pause();
        }
    }

    /*
     * 当音频焦点监听改变的监听器
     * */
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient loss pauses and a later gain resumes what it paused. AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
        // and any other value fall through with no action.
        switch (focusChange){
            //焦点的增益，表明当前客户端占用了音频焦点
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mPausedByFocusLoss && mExoPlayer != null && !mExoPlayer.isPlaying()){
                    mExoPlayer.play();
                }
                mPausedByFocusLoss = false;
                break;
            //暂时失去焦点，如电话等
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mExoPlayer != null && mExoPlayer.isPlaying()){
                    mExoPlayer.pause();
                    mPausedByFocusLoss = true;
                }
                break;
            //永久失去焦点
            case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent loss releases focus and stops rather than pauses. Once focus is
                // abandoned, this listener gets no GAIN until requestAudioFocus is called again.
                if (mAudioManager != null){
                    mAudioManager.abandonAudioFocus(this);
                }
                if (mExoPlayer != null){
                    mExoPlayer.stop();
                }
                break;
        }
    }
}
