// Stands in for the monitoring SDK's app session.
package unnamed;

public class Session {
    private final String sessionId;
    private final SessionInfo info;

    public Session(String sessionId, SessionInfo info) {
        this.sessionId = sessionId;
        this.info = info;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionInfo getInfo() {
        return info;
    }
}
