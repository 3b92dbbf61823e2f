/* Stand-in for AndroidEventBus (org.simple.eventbus, not served): where a subscriber runs; only MAIN is used here. */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
