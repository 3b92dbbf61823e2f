/* Stand-in for the analytics SDK's session (an analytics service): released with the home screen; nothing is kept. */
package unnamed;

public final class SessionManager {
    private SessionManager() {
    }

    public static void release() {
    }
}
