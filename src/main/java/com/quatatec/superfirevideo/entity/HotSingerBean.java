package com.quatatec.superfirevideo.entity;

/**
 * One entry of /song/hotSingerList.
 */
public class HotSingerBean {
    public String singerName;
    public String singerId;
}
