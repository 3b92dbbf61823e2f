// Stands in for the monitoring SDK's entry: its context and config; the report host is the setting R.string.monitor_report_host.
package unnamed;

import android.content.Context;

import com.pelvivel.beauty.home.R;

public final class MonitorSdk {
    public static Context context;
    public static Config config;

    public static Context getContext() {
        return context;
    }

    public static Config getConfig() {
        if (config == null) {
            config = new Config(context.getString(R.string.monitor_report_host));
        }
        return config;
    }

    public static class Config {
        private final String host;

        public Config(String host) {
            this.host = host;
        }

        public String getHost() {
            return host;
        }
    }
}
