// Stands in for the ad network library's request queue set-up; remembers the thread that started it.
package unnamed;

import android.content.Context;

public class NetworkInitializer {
    private static NetworkInitializer instance;
    public volatile Thread startedOn;

    public static synchronized NetworkInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkInitializer();
        }
        return instance;
    }

    public void start() {
        startedOn = Thread.currentThread();
    }

    public static void prepare(Context context) {
    }
}
