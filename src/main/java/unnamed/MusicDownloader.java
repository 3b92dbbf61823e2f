/*
 * Downloads a song's audio over HTTP with OkHttp into a local file and reports through a listener.
 * The download method checks the network, context, URL and size. It rejects songs whose code is
 * already in the downloading map. When the local file already has the expected length it reports
 * success at once. Otherwise it registers the song and enqueues an asynchronous call handled by
 * DownloadCallback, which gets this downloader and can write the body through writeToDisk. The
 * shared singleton also keeps the last listener, which resume reuses.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.pelvivel.base.app.BaseMainApp;
import com.quatatec.superfirevideo.entity.MusicInfoBean;
import com.quatatec.superfirevideo.listeners.IMusicDownChangeListener;
import com.quatatec.superfirevideo.utils.MusicDataUtil;
import com.quatatec.superfirevideo.utils.MusicLogger;
import com.quatatec.superfirevideo.utils.PlayerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class MusicDownloader {
    /**
     * Created lazily by getInstance. It is volatile so that threads skipping the lock never see a
     * half-built instance.
     */
    public static volatile MusicDownloader instance;

    /**
     * Keyed by song code and filled just before a request is enqueued; download consults it to
     * refuse a second request for the same code.
     */
    public Map<String, MusicInfoBean> downloading = new HashMap<>();

    public IMusicDownChangeListener listener;

    /**
     * Static bridge that lets the asynchronous callback, which receives this downloader, reach the
     * private writeResponseBodyToDisk.
     */
    public static boolean writeToDisk(MusicDownloader downloader, ResponseBody body, String path) {
        return downloader.writeResponseBodyToDisk(body, path);
    }

    private boolean isDownloaded(MusicInfoBean musicBeanInfo) {
        return MusicDataUtil.isDownloadSongs(musicBeanInfo);
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Does nothing unless both the song and the listener are non-null; then it reports success
     * with the flag false and inserts the song into the download database.
     */
    public void saveDownloadedSong(MusicInfoBean musicBeanInfo, IMusicDownChangeListener listener) {
        if (musicBeanInfo == null) {
            return;
        }
        if (listener != null) {
            listener.onDownloadSuccess(musicBeanInfo, false);
            MusicDataUtil.insertDownloadSongDb(musicBeanInfo);
        }
    }

    /**
     * Stores the listener before starting, so a later resume call downloads with the same
     * listener.
     */
    public void downloadWithListener(MusicInfoBean musicBeanInfo, IMusicDownChangeListener listener) {
        this.listener = listener;
        download(musicBeanInfo, listener);
    }

    public void setListener(IMusicDownChangeListener listener) {
        this.listener = listener;
    }

    /**
     * No-op until a listener has been stored through downloadWithListener or setListener.
     */
    public void resume(MusicInfoBean musicBeanInfo) {
        IMusicDownChangeListener listener = this.listener;
        if (listener != null) {
            download(musicBeanInfo, listener);
        }
    }

    public void download(MusicInfoBean musicBeanInfo, IMusicDownChangeListener listener) {
        Context context = BaseMainApp.getContext();
        if (!NetworkUtils.isNetworkAvailable()) {
            if (listener != null) {
                listener.onDownloadError(1000, "网络异常，请检测网络");
                MusicLogger.d("网络异常");
            }
            return;
        }
        if (context == null) {
            if (listener != null) {
                listener.onDownloadError(1000, "请再试一次");
                MusicLogger.d("context异常");
            }
            return;
        }
        String path = musicBeanInfo.getPlayUrl();
        String fileSize = musicBeanInfo.getFilesize();//文件大小
        // Both the play URL and the size string must be non-empty; otherwise the listener gets
        // code 1001 and nothing is queued.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(fileSize)) {

            long lsize = 0;
            // The size must parse as a whole number of bytes: "3145728" gives 3145728, while
            // "3.1MB" throws and ends with code 1002.
            try {
                lsize = Long.parseLong(fileSize);
            } catch (NumberFormatException e) {
                if (listener != null) {
                    listener.onDownloadError(1002, "下载文件丢失了");
                    MusicLogger.d("获取文件大小失败");
                }
                return;
            }

            //保证文件夹的存在
            PlayerUtils.ensureLocalDir(context);

            // 当前任务队列中
            if (downloading.containsKey(musicBeanInfo.getCode())) {
                // A repeated request for a song code still in the map is refused with code 1003
                // rather than starting a parallel download of the same file.
                if (listener != null) {
                    listener.onDownloadError(1003, "已经在下载队列中了...");
                    MusicLogger.d("已经在下载过程队列中");
                }
                return;
            }
            String[] suffixSplit = path.split("\\.");
            suffixSplit[suffixSplit.length - 1].contains("/");
            //下载文件需要存放的地址(不做删除)
            String mPath = PlayerUtils.getDownloadPath(context, musicBeanInfo);
            File file = new File(mPath);
            if (file.exists()) {
                // An existing file counts as complete only when it is a regular file of exactly
                // the parsed size; with 3145728 expected and 3145000 on disk, the code falls
                // through and downloads again. The early return sits inside the listener check, so
                // without a listener the download proceeds anyway.
                if (file.isFile() && file.length() == lsize) {
                    if (listener != null) {
                        //没有下载，直接播放
                        listener.onDownloadSuccess(musicBeanInfo, true);
                        //数据库中是不存在的见到数据库中
                        if (!isDownloaded(musicBeanInfo)) {
                            MusicDataUtil.insertDownloadSongDb(musicBeanInfo);
                        }
                        return;
                    }
                }
            } else {
                file.delete();
            }
            // The start event fires before the song is registered and the request is queued.
            if (listener != null) {
                listener.onDownloadStart();
            }
            // Registering before enqueueing means a call made while the request is in flight hits
            // the containsKey check above.
            downloading.put(musicBeanInfo.getCode(), musicBeanInfo);
            //开启异步线程，访问网络
            OkHttpClient mOkHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(musicBeanInfo.getPlayUrl())
                    .get()
                    .build();
            final Call call = mOkHttpClient.newCall(request);
            // enqueue returns at once, and OkHttp runs the request and the callback on its own
            // threads. The callback gets the target path and the song so it can write and report
            // the result.
            call.enqueue(new DownloadCallback(this, listener, mPath, musicBeanInfo));
        } else {
            if (listener != null) {
                listener.onDownloadError(1001, "下载文件地址丢失了");
                MusicLogger.d("文件异常");
            }
        }
    }

    /**
     * Streams the body in 4096-byte chunks into the file, replacing any earlier contents. It
     * returns true after flushing and false on any IOException. A failing close in the finally
     * block also ends in false, even after the inner return true, because the exception replaces
     * that return. contentLength is used only in the progress log and is -1 when the length is
     * unknown.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String path) {
        try {
            File filePath = new File(path);
            InputStream is = null;
            FileOutputStream os = null;
            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                is = body.byteStream();
                os = new FileOutputStream(filePath);
                while (true) {
                    int read = is.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    os.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    MusicLogger.d("文件下载中 下载路径" + path + "   下载长度度：" + fileSizeDownloaded +
                            "  总长度：" + fileSize);
                }
                os.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static MusicDownloader getInstance() {
        if (instance == null) {
            synchronized (MusicDownloader.class) {
                if (instance == null) {
                    instance = new MusicDownloader();
                }
            }
        }
        return instance;
    }
}
