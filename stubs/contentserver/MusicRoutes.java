/*
 * Stand-in for the music content server (api/ApiService): home sections, song lists, search and song
 * details from data/music.json, plus the files the songs point at: a short generated WAV per song
 * (playUrl) and solid-colour PNGs (scoverUrl, splaybgUrl).
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class MusicRoutes {
    private static final int RATE = 8000, SECONDS = 3;
    private final JsonObject data = ContentServer.data("music.json").getAsJsonObject();
    private final ContentServer server;

    private MusicRoutes(ContentServer server) {
        this.server = server;
    }

    static void register(ContentServer s) {
        MusicRoutes r = new MusicRoutes(s);
        s.route("/category/index", e -> ContentServer.json(e, ok(r.index())));
        s.route("/category/second/list", r::secondList);
        s.route("/song/hotSongList", e -> r.songs(e, song -> song.has("hot") && song.get("hot").getAsBoolean()));
        s.route("/song/hotSingerList", e -> ContentServer.json(e, ok(r.paged(e, list(r.data.getAsJsonArray("hotSingers"))))));
        s.route("/song/search/", e -> {
            String key = ContentServer.params(e).getOrDefault("keyword", "");
            r.songs(e, song -> str(song, "songName").contains(key) || str(song, "singerName").contains(key));
        });
        s.route("/song/songListByCate", e -> {
            String code = ContentServer.params(e).get("keyword");
            r.songs(e, song -> song.getAsJsonArray("categories").contains(new JsonPrimitive(String.valueOf(code))));
        });
        s.route("/song/songListBySingId", e -> {
            String singer = ContentServer.params(e).get("keyword");
            r.songs(e, song -> str(song, "songSingerid").equals(singer));
        });
        s.route("/song/song/", r::song);
        s.route("/music/file/", r::file);
    }

    private JsonObject index() {
        JsonObject home = new JsonObject();
        home.add("titles", data.get("titles"));
        home.add("gcwList", data.get("gcwList"));
        JsonArray singers = new JsonArray();
        list(data.getAsJsonArray("hotSingers")).stream().limit(data.get("homeHotSingerCount").getAsInt()).forEach(singers::add);
        home.add("hotSingerList", singers);
        home.add("recommendList", data.get("recommendList"));
        return home;
    }

    private void secondList(HttpExchange e) throws IOException {
        Map<String, String> p = ContentServer.params(e);
        JsonArray second = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("secondCategories")) {
            JsonObject o = c.getAsJsonObject();
            if (str(o, "categoryPid").equals(p.get("categoryPid")) && str(o, "type").equals(p.get("type"))) {
                second.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.add("secondList", paged(e, list(second)));
        ContentServer.json(e, ok(body));
    }

    private void songs(HttpExchange e, Predicate<JsonObject> filter) throws IOException {
        List<JsonElement> matches = new ArrayList<>();
        for (JsonElement s : data.getAsJsonArray("songs")) {
            if (filter.test(s.getAsJsonObject())) {
                matches.add(song(s.getAsJsonObject()));
            }
        }
        ContentServer.json(e, ok(paged(e, matches)));
    }

    private JsonArray paged(HttpExchange e, List<JsonElement> all) throws IOException {
        Map<String, String> p = ContentServer.params(e);
        return array(ContentServer.page(all, ContentServer.intParam(p, "pageNum", 1), ContentServer.intParam(p, "pageSize", 10)));
    }

    private void song(HttpExchange e) throws IOException {
        String code = e.getRequestURI().getPath().substring("/song/song/".length());
        for (JsonElement s : data.getAsJsonArray("songs")) {
            if (str(s.getAsJsonObject(), "code").equals(code)) {
                ContentServer.json(e, ok(song(s.getAsJsonObject())));
                return;
            }
        }
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", 404);
        error.put("msg", "no song " + code);
        ContentServer.json(e, error);
    }

    /** The song as the app reads it: names, lyrics and the URLs of its generated files. */
    private JsonObject song(JsonObject s) {
        String code = str(s, "code"), name = str(s, "songName"), singer = str(s, "singerName");
        String base = "http://127.0.0.1:" + server.port() + "/music/file/" + code;
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("songName", name);
        o.addProperty("songNameOld", name);
        o.addProperty("singerName", singer);
        o.addProperty("singerNameOld", singer);
        o.addProperty("songSingerid", str(s, "songSingerid"));
        o.addProperty("slyrics", "[00:00.00]" + name + "\n[00:01.00]" + singer + "\n[00:02.00]" + name + "\n");
        o.addProperty("playUrl", base + ".wav");
        o.addProperty("scoverUrl", base + "-cover.png");
        o.addProperty("splaybgUrl", base + "-bg.png");
        o.addProperty("timelength", SECONDS * 1000L);
        o.addProperty("filesize", String.valueOf(wav(code).length));
        return o;
    }

    private void file(HttpExchange e) throws IOException {
        String name = e.getRequestURI().getPath().substring("/music/file/".length());
        if (name.endsWith(".wav")) {
            ContentServer.send(e, 200, "audio/wav", wav(name.substring(0, name.length() - 4)));
        } else if (name.endsWith(".png")) {
            ContentServer.send(e, 200, "image/png", png(name.hashCode() | 0xFF000000));
        } else {
            ContentServer.send(e, 404, "text/plain", new byte[0]);
        }
    }

    /** A SECONDS long 16-bit mono sine tone whose pitch depends on the song code. */
    static byte[] wav(String code) {
        int samples = RATE * SECONDS, size = samples * 2;
        double hz = 220 + Math.floorMod(code.hashCode(), 440);
        ByteBuffer b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(size);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / RATE) * 8000));
        }
        return b.array();
    }

    private static byte[] png(int argb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 200);
        body.put("msg", "success");
        body.put("data", data);
        return body;
    }

    private static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    private static JsonArray array(List<JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
