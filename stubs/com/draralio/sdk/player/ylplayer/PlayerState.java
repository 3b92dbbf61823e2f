/* Stand-in for the SDK's video player engine (native decoder, not available): player states. */
package com.draralio.sdk.player.ylplayer;

public enum PlayerState {
    IDLE, START, PAUSE, RESUME, COMPLETE
}
