package unnamed;

/** Starts the exit flow of an ad position. */
public final class ExitManager {
    private ExitManager() {
    }

    public interface Callback {
        void onExit(String position);
    }

    public static void request(String position, Callback callback) {
        callback.onExit(position);
    }
}
