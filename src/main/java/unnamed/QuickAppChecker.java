/*
 * Runs delayed quick-app checks for downloads on the main thread. sendQuickAppMessage posts a
 * message holding the download id after a configurable delay. When the message arrives, handleMsg
 * asks the quick-app handler whether it is available and sends result events through
 * QuickAppReporter. For message 7 it also either sends an open event or runs a download runnable
 * stored under that id in pendingTasks.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class QuickAppChecker implements CallbackHandler.Callback {
    public static volatile QuickAppChecker instance;
    public static String TAG = "TXa";
    public ConcurrentHashMap<Long, Runnable> pendingTasks = null;
    public CallbackHandler handler;

    public static QuickAppChecker getInstance() {

        if (instance == null) {
            synchronized (QuickAppChecker.class) {
                if (instance == null) {
                    instance = new QuickAppChecker();
                }
            }

        }

        return instance;
    }

    public QuickAppChecker() {
        pendingTasks = new ConcurrentHashMap<Long, Runnable>();
        // The handler is bound to the main looper, so handleMsg and any runnable it posts run on
        // the main thread.
        handler = new CallbackHandler(Looper.getMainLooper(), this);
    }

    public long getCheckInterval() {
        // The delay is read on every send and falls back to 1200 when the setting is missing;
        // sendMessageDelayed treats it as milliseconds.
        return DownloadGlobals.getSettings().optLong("quick_app_check_internal", 1200L);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg == null) {
            return;
        }

        // Availability is read once per message, and a missing quick-app handler counts as
        // unavailable.
        boolean isQuickApp = DownloadGlobals.getQuickAppHandler() != null ? DownloadGlobals.getQuickAppHandler().isAvailable() : false;
        long id = 0;
        // The id stays 0 when the message object is not a Long.
        if (msg.obj instanceof Long) {
            id = ((Long) msg.obj).longValue();
        }

        switch (msg.what) {
            case 7:
                Runnable downloadRunnable = pendingTasks.get(id);
                // The runnable is removed whichever branch runs, so it is used at most once; when
                // the quick app is available it is dropped without running.
                pendingTasks.remove(id);

                if (isQuickApp) {
                    // 如果当前在最近一次检测还有快应用的文件存在，则打开快应用
                    QuickAppReporter.getInstance().sendOpenEvent(id, 1);

                    QuickAppReporter.getInstance().sendResultEvent(id, true, 1);

                } else {
                    // 如果当前快应用的文件存在检测最后一次也没有，则需要走常规的流程进行下载
                    if (downloadRunnable != null) {
                        handler.post(downloadRunnable);
                    }

                    QuickAppReporter.getInstance().sendResultEvent(id, false, 1);
                }

                break;

            case 5:

                // Messages 5 and 4 only report when the quick app is available and differ only in
                // the last argument, 1 versus 2.
                if (!isQuickApp) {
                    // 如果当前没有快应用文件存在时直接返回
                    break;
                }
                QuickAppReporter.getInstance().sendResultEvent(id, true, 1);
                break;
            case 4:

                if (!isQuickApp) {
                    // 如果当前没有快应用文件存在时直接返回
                    break;
                }
                QuickAppReporter.getInstance().sendResultEvent(id, true, 2);
                break;
            default:
                break;
        }
    }

    public void sendQuickAppMessage(int msgWhat, DownloadModel downloadInfo, DownloadStatusListener listener) {
        DownloadLogger.debug(TAG, "sendQuickAppMsg msgWhat:" + msgWhat, null);
        if (handler == null) {
            return;
        }

        // Message.obtain takes a message from the platform pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = msgWhat;
        msg.obj = downloadInfo.getId();
        handler.sendMessageDelayed(msg, getCheckInterval());
    }

    /**
     * 当前下载模型是否带有可用的快应用信息
     */
    public static boolean isQuickAppAvailable(DownloadModel downloadModel) {
        // Needs a non-null model, non-null quick-app info and a non-empty open URL; e.g. info
        // whose open URL is "" returns false.
        return downloadModel != null && downloadModel.getQuickAppInfo() != null && !TextUtils.isEmpty(downloadModel.getQuickAppInfo().getOpenUrl());
    }

    public static boolean isDownloadResultOk(yb.com.ss.android.socialbase.downloader.g.c downloadInfo) {
        if (downloadInfo == null || downloadInfo.ob() == 0 || downloadInfo.ob() == -4) {
            return true;
        }

        return false;
    }
}
