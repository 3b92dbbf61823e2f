/*
 * Periodic task that first stores a newly collected event, once the upload interval has passed,
 * and then uploads every pending event to the configured URLs, reporting which uploads succeeded
 * and which failed. lastSuccessTime drives the next run through computeNextRunTime, while
 * lastUploadTime limits how often events are collected.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

public class UploadTask extends PeriodicTask {
   public final EventProvider provider;
   public final UploadConfig config;
   public final EventStore store;
   /**
    * This one-element array is static, so all instances share it, and computeNextRunTime
    * overwrites its single value.
    */
   public static final long[] intervals = new long[]{60000L};
   public long lastSuccessTime;
   public long lastUploadTime;

   public UploadTask(Context context, EventStore store, UploadConfig config, EventProvider provider) {
      super(context);
      this.store = store;
      this.config = config;
      this.provider = provider;
   }

   @Override
   public long computeNextRunTime() {
      long interval = this.config.getUploadInterval();
      long[] values = intervals;
      // Clamps the interval into 1 to 60000: 30000 gives lastSuccessTime + 30000, while 0 or 90000
      // gives lastSuccessTime + 60000.
      if (interval > 60000L || interval <= 0L) {
         interval = 60000L;
      }

      values[0] = interval;
      return this.lastSuccessTime + values[0];
   }

   @Override
   public long[] getIntervals() {
      return intervals;
   }

   @Override
   public String getTag() {
      return "s";
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public boolean runTask() {
      // Compares against the unclamped config interval; with 300000, runs may come every minute
      // while events are collected at most every five minutes.
      if (System.currentTimeMillis() > this.lastUploadTime + this.config.getUploadInterval()) {
         JSONObject event = this.provider.collectEvent();
         Session session = SessionTracker.getCurrentSession();
         // An event is stored only when there is a current session with non-null info.
         if (session != null && event != null) {
            SessionInfo info = session.getInfo();
            if (info != null) {
               this.store.addEvent(event, info, session.getSessionId());
               this.lastUploadTime = System.currentTimeMillis();
            }
         }
      }

      // The pending list is read before trim and prune, so the loop uploads this earlier snapshot.
      ArrayList<PendingEvent> pending = this.store.getPendingEvents();
      ArrayList<PendingEvent> succeeded = new ArrayList<>(pending.size());
      ArrayList<PendingEvent> failed = new ArrayList<>(pending.size());
      this.store.trim(this.context, this.provider.getParams());
      this.store.prune(this.context);
      String[] urls = UploadUrls.get(this.context, this.provider.getParams());

      for (PendingEvent pendingEvent : pending) {
         int status = EventUploader.upload(urls, pendingEvent.payload, this.config);
         // Only an exact 200 counts as success; any other status is saved on the event, which goes
         // to the failed list.
         if (status == 200) {
            succeeded.add(pendingEvent);
            continue;
         }
         pendingEvent.statusCode = status;
         failed.add(pendingEvent);
      }

      // The store is updated only when at least one event was tried.
      if (succeeded.size() > 0 || failed.size() > 0) {
         this.store.updateResults(succeeded, failed);
      }

      // Log line made of the tag, the success count and the pending count, e.g. "s3 5".
      StringBuilder message = new StringBuilder();
      message.append(this.getTag());
      message.append(succeeded.size());
      message.append(" ");
      message.append(pending.size());
      UploadLogger.debug(message.toString(), null);
      // Returns true only when every pending event succeeded; an empty list counts, since 0 equals
      // 0, and also moves lastSuccessTime forward.
      if (succeeded.size() == pending.size()) {
         this.lastSuccessTime = System.currentTimeMillis();
         return true;
      } else {
         return false;
      }
   }
}
