/*
 * OkHttp Callback for one song download, bound at construction to the downloader, listener, target
 * path and song. A network failure, or a response that is unsuccessful or not written, takes the
 * song's code out of the downloader's downloading collection. It then reports error 1004 if a
 * listener is present. A saved file goes to saveDownloadedSong instead.
 */
package unnamed;

import com.quatatec.superfirevideo.entity.MusicInfoBean;
import com.quatatec.superfirevideo.listeners.IMusicDownChangeListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Writes a song download to its file and reports the result; the song leaves the downloading
 * queue either way.
 */
public class DownloadCallback implements Callback {
    private final MusicDownloader downloader;
    private final IMusicDownChangeListener listener;
    private final String path;
    private final MusicInfoBean bean;

    public DownloadCallback(MusicDownloader downloader, IMusicDownChangeListener listener, String path, MusicInfoBean bean) {
        this.downloader = downloader;
        this.listener = listener;
        this.path = path;
        this.bean = bean;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        downloader.downloading.remove(bean.getCode());
        if (listener != null) {
            listener.onDownloadError(1004, "下载失败");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Short-circuit evaluation means a non-2xx response is never written to disk.
            boolean saved = response.isSuccessful() && MusicDownloader.writeToDisk(downloader, response.body(), path);
            // Removed before saving or reporting, so the code has left the queue before the
            // listener is told anything.
            downloader.downloading.remove(bean.getCode());
            if (saved) {
                downloader.saveDownloadedSong(bean, listener);
            } else if (listener != null) {
                listener.onDownloadError(1004, "下载失败");
            }
        } finally {
            // The finally block releases the response body and connection whatever happens above,
            // including an exception from the write.
            response.close();
        }
    }
}
