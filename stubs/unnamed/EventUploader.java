// Stands in for the monitoring SDK's event sender: posts to each address until one answers 200; the last status, -1 on no answer.
package unnamed;

import java.io.IOException;

public final class EventUploader {
    public static int upload(String[] urls, String payload, UploadConfig config) {
        int status = -1;
        for (String url : urls) {
            try (okhttp3.Response r = UploadHelper.execute(url, payload)) {
                status = r.code();
            } catch (IOException e) {
                status = -1;
            }
            if (status == 200) {
                break;
            }
        }
        return status;
    }
}
