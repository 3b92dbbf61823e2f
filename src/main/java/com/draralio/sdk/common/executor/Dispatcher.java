/*
 * Names the thread a scheduled task targets; MAIN is its single value.
 */
package com.draralio.sdk.common.executor;

public enum Dispatcher {
    MAIN
}
