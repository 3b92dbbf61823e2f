// Stands in for the monitoring SDK's periodic task: once started, runs runTask when due, checking every interval.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class PeriodicTask implements Runnable {
    public final Context context;
    private ScheduledExecutorService executor;

    public PeriodicTask(Context context) {
        this.context = context;
    }

    public abstract long computeNextRunTime();

    public abstract long[] getIntervals();

    public abstract String getTag();

    public abstract boolean isEnabled();

    public abstract boolean runTask();

    public void start() {
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            if (isEnabled() && System.currentTimeMillis() >= computeNextRunTime()) {
                runTask();
            }
        } finally {
            executor.schedule(this, getIntervals()[0], TimeUnit.MILLISECONDS);
        }
    }
}
