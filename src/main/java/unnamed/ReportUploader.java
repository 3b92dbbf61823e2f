/*
 * Turns JSON reports into cached upload records, using the host from the SDK config and the device
 * header info. reportDirect caches a report, posts it at once and drops the cache entry when the
 * post succeeds. uploadReport only caches the report and returns the record id. The singleton
 * keeps the context obtained from MonitorSdk.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class ReportUploader {

   public volatile Context context;
   @SuppressLint({"StaticFieldLeak"})
   public static volatile ReportUploader instance;

   public ReportUploader(@NonNull Context context) {
      this.context = context;
   }

   public static ReportUploader getInstance() {
      if (instance == null) {
         instance = new ReportUploader(MonitorSdk.getContext());
      }

      return instance;
   }

   /**
    * Null or empty reports are ignored. A failed post leaves the record in ReportCache, and any
    * Throwable along the way is swallowed.
    */
   public void reportDirect(JSONObject report) {
      if (report != null) {
         if (report.length() <= 0) {
            return;
         }

         try {
            String url = UploadHelper.buildUrl(MonitorSdk.getConfig().getHost());
            String reportId = ReportCache.save(DeviceInfo.getHeaderInfo(this.context), DeviceInfo.getDirectQueryParams(), url, report, UploadHelper.getDirectOptions());
            // The body that is posted carries upload_scene set to direct.
            report.put("upload_scene", "direct");
            boolean success = UploadHelper.post(url, report.toString()).isSuccess();
            if (success) {
               ReportCache.remove(reportId);
            }
         } catch (Throwable e) {
            ;
         }
      }

   }

   @Nullable
   public String uploadReport(JSONObject report) {
      if (report != null) {
         if (report.length() <= 0) {
            return null;
         }

         try {
            String url = UploadHelper.buildUrl(MonitorSdk.getConfig().getHost());
            return ReportCache.save(DeviceInfo.getHeaderInfo(this.context), DeviceInfo.getQueryParams(), url, report, UploadHelper.getDefaultOptions());
         } catch (Throwable e) {
            ;
         }
      }

      return null;
   }
}
