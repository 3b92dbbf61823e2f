// Stands in for the monitoring SDK's session tracker: a session begins the first time one is asked for.
package unnamed;

import java.util.UUID;

public final class SessionTracker {
    private static Session current;

    public static synchronized Session getCurrentSession() {
        if (current == null) {
            current = new Session(UUID.randomUUID().toString(), new SessionInfo(System.currentTimeMillis()));
        }
        return current;
    }
}
