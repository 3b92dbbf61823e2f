/* Stand-in for the Umeng share SDK's share targets (a share service). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
