// Stands in for the monitoring SDK's stored event waiting to be sent.
package unnamed;

public class PendingEvent {
    public final String payload;
    public final long time = System.currentTimeMillis();
    public int statusCode;

    public PendingEvent(String payload) {
        this.payload = payload;
    }
}
