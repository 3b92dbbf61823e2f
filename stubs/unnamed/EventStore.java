// Stands in for the monitoring SDK's event store: keeps events until they are sent, at most params.max_events, for a week.
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class EventStore {
    private static final long MAX_AGE = 7 * 24 * 3600 * 1000L;
    private final ArrayList<PendingEvent> events = new ArrayList<>();

    public synchronized void addEvent(JSONObject event, SessionInfo info, String sessionId) {
        try {
            events.add(new PendingEvent(event.put("session_id", sessionId).put("session_start", info.startTime).toString()));
        } catch (JSONException e) {
            UploadLogger.debug("bad event", e);
        }
    }

    public synchronized ArrayList<PendingEvent> getPendingEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void trim(Context context, JSONObject params) {
        while (events.size() > params.optInt("max_events", 100)) {
            events.remove(0);
        }
    }

    public synchronized void prune(Context context) {
        long oldest = System.currentTimeMillis() - MAX_AGE;
        events.removeIf(e -> e.time < oldest);
    }

    public synchronized void updateResults(ArrayList succeeded, ArrayList<PendingEvent> failed) {
        events.removeAll(succeeded);
    }
}
