// Stands in for the monitoring SDK's periodic task: its context and the hooks a task fills in (the SDK's scheduler, which calls them, is not used here).
package unnamed;

import android.content.Context;

public abstract class PeriodicTask {
    public final Context context;

    public PeriodicTask(Context context) {
        this.context = context;
    }

    public abstract long computeNextRunTime();

    public abstract long[] getIntervals();

    public abstract String getTag();

    public abstract boolean isEnabled();

    public abstract boolean runTask();
}
