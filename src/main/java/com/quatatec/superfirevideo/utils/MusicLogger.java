/*
 * Sends debug messages to Logger under the fixed tag music_lib.
 */
package com.quatatec.superfirevideo.utils;

import unnamed.Logger;

public class MusicLogger {

  public static final String TAG = "music_lib";

  public static void d(String msg) {
    Logger.log(TAG, msg);
  }
}
