/*
 * The video SDK's content and comment services (stand-in, see ContentServer): feed pages, search, creator,
 * album and related lists, topics, one video, per-user likes and follows, and comments, from data/video.json.
 * Answers are {"code":0,"msg":"","hint":"","data":...}; likes, follows and comments are kept while it runs.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class VideoRoutes {
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final JsonArray topics;
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();

    private VideoRoutes() {
        JsonObject data = ContentServer.data("video.json").getAsJsonObject();
        for (JsonElement v : data.getAsJsonArray("videos")) videos.put(v.getAsJsonObject().get("video_id").getAsString(), v.getAsJsonObject());
        topics = data.getAsJsonArray("topics");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("comments").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : e.getValue().getAsJsonArray()) list.add(c.getAsJsonObject());
            comments.put(e.getKey(), list);
        }
    }

    static void register(ContentServer s) {
        VideoRoutes r = new VideoRoutes();
        s.route("/ylsdk/video/ugc/feed", ex -> r.page(ex, ContentServer.params(ex), v -> true));
        s.route("/ylsdk/video/search", ex -> {
            Map<String, String> p = ContentServer.params(ex);
            String keyword = p.getOrDefault("keyword", "");
            r.page(ex, p, v -> !keyword.isEmpty() && v.get("title").getAsString().contains(keyword));
        });
        s.route("/ylsdk/video/cp", ex -> {
            Map<String, String> p = ContentServer.params(ex);
            String id = p.get("id");
            r.page(ex, p, v -> v.getAsJsonObject("provider").get("id").getAsString().equals(id));
        });
        s.route("/ylsdk/video/album", ex -> {
            Map<String, String> p = ContentServer.params(ex);
            String id = p.get("id");
            r.page(ex, p, v -> v.has("albumInfo") && v.getAsJsonObject("albumInfo").get("album_id").getAsString().equals(id));
        });
        s.route("/ylsdk/video/relate", ex -> {
            Map<String, String> p = ContentServer.params(ex);
            JsonObject of = r.videos.get(p.get("id"));
            r.page(ex, p, v -> of != null && v != of && v.get("provider").equals(of.get("provider")));
        });
        s.route("/ylsdk/video/detail", ex -> {
            JsonObject v = r.videos.get(ContentServer.params(ex).get("id"));
            if (v == null) error(ex, 404, "视频不存在");
            else ok(ex, r.media(v));
        });
        s.route("/ylsdk/video/topic", ex -> {
            JsonArray list = new JsonArray();
            for (JsonElement t : r.topics) {
                JsonObject topic = new JsonObject();
                topic.add("topic_id", t.getAsJsonObject().get("topic_id"));
                topic.add("title", t.getAsJsonObject().get("title"));
                JsonArray vs = new JsonArray();
                for (JsonElement id : t.getAsJsonObject().getAsJsonArray("video_ids")) vs.add(r.media(r.videos.get(id.getAsString())));
                topic.add("video_list", vs);
                list.add(topic);
            }
            JsonObject body = new JsonObject();
            body.add("topicList", list);
            ok(ex, body);
        });
        s.route("/ylsdk/video/ugc/like/check", ex -> r.check(ex, r.likes));
        s.route("/ylsdk/commu/user/follow/check", ex -> r.check(ex, r.follows));
        s.route("/ylsdk/video/ugc/like", ex -> r.change(ex, r.likes));
        s.route("/ylsdk/commu/user/follow", ex -> r.change(ex, r.follows));
        s.route("/ylsdk/comment/list", ex -> {
            Map<String, String> p = ContentServer.params(ex);
            List<JsonObject> all = r.comments.getOrDefault(p.get("video_id"), new ArrayList<>());
            JsonObject body = new JsonObject();
            body.addProperty("total", all.size());
            body.add("list", ContentServer.GSON.toJsonTree(ContentServer.page(all, ContentServer.intParam(p, "pg", 1), 20)));
            ok(ex, body);
        });
        s.route("/ylsdk/comment/add", ex -> {
            Map<String, String> p = ContentServer.params(ex);
            String user = p.getOrDefault("user_hash", "");
            String content = p.getOrDefault("content", "").trim();
            if (user.isEmpty() || content.isEmpty() || !r.videos.containsKey(p.get("video_id"))) {
                error(ex, 1, user.isEmpty() ? "请先登录" : "评论失败");
                return;
            }
            JsonObject c = new JsonObject();
            c.addProperty("nick", user);
            c.addProperty("content", content);
            r.comments.computeIfAbsent(p.get("video_id"), k -> new ArrayList<>()).add(c);
            ok(ex, c);
        });
    }

    /** A video as served now: like and comment counts include what users did. */
    private JsonObject media(JsonObject v) {
        JsonObject m = v.deepCopy();
        String id = v.get("video_id").getAsString();
        int liked = 0;
        for (Set<String> set : likes.values()) if (set.contains(id)) liked++;
        m.addProperty("like_num", v.get("like_num").getAsInt() + liked);
        m.addProperty("comment_num", comments.getOrDefault(id, new ArrayList<>()).size());
        return m;
    }

    private void page(HttpExchange ex, Map<String, String> p, Predicate<JsonObject> filter) throws IOException {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : videos.values()) if (filter.test(v)) all.add(media(v));
        JsonObject body = new JsonObject();
        body.add("data", ContentServer.GSON.toJsonTree(ContentServer.page(all, ContentServer.intParam(p, "pg", 1), ContentServer.intParam(p, "sz", 10))));
        ok(ex, body);
    }

    /** Which of the comma-separated ids the user has in the set. */
    private synchronized void check(HttpExchange ex, Map<String, Set<String>> state) throws IOException {
        Map<String, String> p = ContentServer.params(ex);
        Set<String> mine = state.getOrDefault(p.getOrDefault("user_hash", ""), new HashSet<>());
        JsonArray hit = new JsonArray();
        for (String id : p.getOrDefault("ids", "").split(",")) if (mine.contains(id)) hit.add(id);
        ok(ex, hit);
    }

    /** Adds the id to the user's set, or takes it out with is_del=1. */
    private synchronized void change(HttpExchange ex, Map<String, Set<String>> state) throws IOException {
        Map<String, String> p = ContentServer.params(ex);
        String user = p.getOrDefault("user_hash", "");
        String id = p.getOrDefault("id", "");
        if (user.isEmpty() || id.isEmpty()) {
            error(ex, 1, "请先登录");
            return;
        }
        Set<String> mine = state.computeIfAbsent(user, k -> new HashSet<>());
        if ("1".equals(p.get("is_del"))) mine.remove(id);
        else mine.add(id);
        ok(ex, new JsonObject());
    }

    private static void ok(HttpExchange ex, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("msg", "");
        body.add("data", data);
        ContentServer.json(ex, body);
    }

    private static void error(HttpExchange ex, int code, String hint) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", hint);
        body.addProperty("hint", hint);
        ContentServer.json(ex, body);
    }
}
