/*
 * Carries a navigation target across an Intent as a Parcelable: a route path and, for web pages, a
 * URL and a title. writeToParcel writes the three strings in order, and CREATOR reads them back in
 * that same order through the constructor.
 */
package com.pelvivel.beauty.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A jump handed to the home screen under "key_ar_params": the route and, for a web page, its URL and title. */
public class ARouterParamsBean implements Parcelable {
    private final String routerPath;
    private final String webUrl;
    private final String webTitle;

    public ARouterParamsBean(String routerPath, String webUrl, String webTitle) {
        this.routerPath = routerPath;
        this.webUrl = webUrl;
        this.webTitle = webTitle;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getWebTitle() {
        return webTitle;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel; swapping two writes would
        // swap those fields when the object is rebuilt.
        dest.writeString(routerPath);
        dest.writeString(webUrl);
        dest.writeString(webTitle);
    }

    public static final Creator<ARouterParamsBean> CREATOR = new Creator<ARouterParamsBean>() {
        @Override
        public ARouterParamsBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads fill routerPath, webUrl
            // and webTitle in the order they were written.
            return new ARouterParamsBean(in.readString(), in.readString(), in.readString());
        }

        @Override
        public ARouterParamsBean[] newArray(int size) {
            return new ARouterParamsBean[size];
        }
    };
}
