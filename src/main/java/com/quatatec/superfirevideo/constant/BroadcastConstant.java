/*
 * Holds the broadcast action names for gold-coin receipt and for lowering and restoring the player
 * volume, plus the keys for the volume value and its duration.
 */
package com.quatatec.superfirevideo.constant;

/**
 * 广播消息静态变量
 */
public class BroadcastConstant {

    public static final String GAIN_GOLD_COIN_RECEIVED = "Gain.Gold_Coin_RECEIVED"; //领取金币


    public static final String ACTION_CUT_DOWN_PLAYER_VOLUME_FOR_SECONDS = "action_player_volume_down_for_seconds"; //减弱音量
    public static final String VOLUME_OF_PLAYER_VOLUME_DOWN_FOR_SECONDS = "volume"; //减弱音量的值
    public static final String SECONDS_FOR_DURATION_PLAYER_VOLUME_DOWN_FOR_SECONDS = "seconds"; //减弱音量的秒数
    public static final String ACTION_RESTORE_PLAYER_VOLUME = "action_restore_player_volume"; //恢复音量

}
