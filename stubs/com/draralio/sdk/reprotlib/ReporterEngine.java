/* Stand-in for the SDK's report library (report server, not available): records each report it is sent. */
package com.draralio.sdk.reprotlib;

import com.draralio.sdk.reprotlib.body.UserEvent;

import java.util.ArrayList;
import java.util.List;

public class ReporterEngine {
    private static final ReporterEngine INSTANCE = new ReporterEngine();
    private final List<String> reports = new ArrayList<>();

    public static ReporterEngine instance() {
        return INSTANCE;
    }

    public void reportTopicEvent(UserEvent event, String page, String topicId) {
        reports.add(event + " " + page + " " + topicId);
    }

    public void reportUserEvent(UserEvent event, String cpId, String videoId, int value) {
        reports.add(event + " " + cpId + " " + videoId + " " + value);
    }

    public void reportAlbumEvent(UserEvent event, String referpage, String albumId, String videoId) {
        reports.add(event + " " + referpage + " " + albumId + " " + videoId);
    }

    public void reportVideoFeed(int type, int count, String path) {
        reports.add("FEED " + type + " " + count + " " + path);
    }

    public List<String> getReports() {
        return reports;
    }
}
