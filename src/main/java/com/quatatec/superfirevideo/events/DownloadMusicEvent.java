package com.quatatec.superfirevideo.events;

/**
 *下载音频
 */

public class DownloadMusicEvent {

}
