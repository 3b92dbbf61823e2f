/*
 * Stand-in for the health content server: the paged health feed, one entry by id, the H5 page of each entry, the
 * entries' cover images and the web pages' auto-login (a sign-in service: it only sets a guest session cookie).
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class HealthRoutes {
    private static final byte[] COVER = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNYem05AARGAiPXDa1GAAAAAElFTkSuQmCC");

    private HealthRoutes() {
    }

    static void register(ContentServer s) {
        String base = "http://127.0.0.1:" + s.port() + "/";
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : ContentServer.data("health.json").getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            entry.addProperty("cover", base + entry.get("cover").getAsString());
            entry.addProperty("source", base + entry.get("source").getAsString());
            all.add(entry);
        }
        s.route("/health/feeds", ex -> {
            Map<String, String> p = ContentServer.params(ex);
            int pageNum = ContentServer.intParam(p, "pageNum", 1);
            int pageSize = ContentServer.intParam(p, "pageSize", 10);
            JsonObject page = new JsonObject();
            JsonArray list = new JsonArray();
            ContentServer.page(all, pageNum, pageSize).forEach(list::add);
            page.add("list", list);
            page.addProperty("pageNum", pageNum);
            page.addProperty("total", all.size());
            page.addProperty("pages", pageSize <= 0 ? 0 : (all.size() + pageSize - 1) / pageSize);
            reply(ex, 200, "ok", page);
        });
        s.route("/health/info", ex -> {
            JsonObject entry = find(all, ContentServer.params(ex).get("id"));
            reply(ex, entry == null ? 404 : 200, entry == null ? "no such entry" : "ok", entry);
        });
        s.route("/health/page/", ex -> {
            JsonObject entry = find(all, ex.getRequestURI().getPath().substring("/health/page/".length()));
            if (entry == null) {
                ContentServer.send(ex, 404, "text/plain", "no such entry".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + entry.get("title").getAsString()
                    + "</title></head><body><h1>" + entry.get("title").getAsString() + "</h1><img src=\"" + entry.get("cover").getAsString()
                    + "\"><p>" + entry.get("remark").getAsString() + "</p></body></html>";
            ContentServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.route("/health/cover/", ex -> ContentServer.send(ex, 200, "image/png", COVER));
        s.route("/health/auto_login", ex -> {
            ex.getResponseHeaders().add("Set-Cookie", "health_session=guest; Path=/");
            ContentServer.send(ex, 200, "text/html; charset=utf-8", "<html><body></body></html>".getBytes(StandardCharsets.UTF_8));
        });
    }

    private static JsonObject find(List<JsonObject> all, String id) {
        for (JsonObject entry : all) {
            if (entry.get("id").getAsString().equals(id)) {
                return entry;
            }
        }
        return null;
    }

    private static void reply(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data);
        ContentServer.json(ex, body);
    }
}
