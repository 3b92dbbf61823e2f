// Stands in for the monitoring SDK's session details.
package unnamed;

public class SessionInfo {
    public final long startTime;

    public SessionInfo(long startTime) {
        this.startTime = startTime;
    }
}
