/*
 * Tests report and event uploads against a local HttpServer on a free port. Its handler records
 * every request body and answers 201 to bodies containing "bad", otherwise the current status
 * field. Each test gets a fresh server in @Before with MonitorSdk's context and config pointed at
 * it, and the server is stopped in @After. One test checks that a direct report leaves ReportCache
 * once sent and stays after a 500. The other checks that an upload task keeps only the event
 * answered 201 and records no success time.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Runs against a report server stand-in on 127.0.0.1 that answers 201 to bodies with "bad" in them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnnamedUploadTest {
    /**
     * Bodies arrive on the server's threads, which is why this is a CopyOnWriteArrayList and
     * status is volatile for the handler to read.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the config below is built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/monitor/collect/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            bodies.add(body);
            // A length of -1 means an empty response body, and close ends the exchange so the
            // client's call returns.
            exchange.sendResponseHeaders(body.contains("bad") ? 201 : status, -1);
            exchange.close();
        });
        server.start();
        MonitorSdk.context = RuntimeEnvironment.getApplication();
        MonitorSdk.config = new MonitorSdk.Config("127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void reportDirectDropsSentReportAndKeepsFailedOne() throws Exception {
        // ReportCache is static, so it is cleared first so that only this test's reports are
        // counted.
        ReportCache.reports.clear();
        ReportUploader.getInstance().reportDirect(new JSONObject().put("crash", "a"));
        assertTrue(ReportCache.reports.isEmpty());
        assertEquals("direct", new JSONObject(bodies.get(0)).getString("upload_scene"));
        status = 500;
        ReportUploader.getInstance().reportDirect(new JSONObject().put("crash", "b"));
        assertEquals(2, bodies.size());
        assertEquals(1, ReportCache.reports.size());
        assertEquals("b", ReportCache.reports.values().iterator().next().getJSONObject("body").getString("crash"));
    }

    @Test
    public void uploadTaskSendsPendingEventsCountingOnly200() throws Exception {
        EventStore store = new EventStore();
        // The stored event named "bad" is answered 201. Two requests reach the server, and runTask
        // returns false because not every answer was 200. The 201 event stays pending with its
        // status, and lastSuccessTime stays 0.
        store.addEvent(new JSONObject().put("name", "bad"), new SessionInfo(0), "old");
        UploadTask task = new UploadTask(RuntimeEnvironment.getApplication(), store, new UploadConfig(60000), new EventProvider() {
            @Override
            public JSONObject collectEvent() {
                return new JSONObject();
            }

            @Override
            public JSONObject getParams() {
                return new JSONObject();
            }
        });
        assertFalse(task.runTask());
        assertEquals(2, bodies.size());
        ArrayList<PendingEvent> left = store.getPendingEvents();
        assertEquals(1, left.size());
        assertEquals(201, left.get(0).statusCode);
        assertTrue(left.get(0).payload.contains("bad"));
        assertEquals(0, task.lastSuccessTime);
    }
}
