/*
 * Carries a player failure as a reason, either a source error or unknown, together with a string
 * key supplied by whoever raises it.
 */
package com.quatatec.superfirevideo.events;

public class PlayerExceptionEvent {

    public enum PlayerExceptionReason {
        SourceError,
        Unknown
    }

    public PlayerExceptionReason reason;
    public String key;

    public PlayerExceptionEvent(PlayerExceptionReason reason, String key) {
        this.reason = reason;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public PlayerExceptionReason getReason() {
        return reason;
    }
}
