// Stands in for the download SDK's handler that hands each message to a callback.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler {
    public interface Callback {
        void handleMsg(Message msg);
    }

    private final Callback callback;

    public CallbackHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMsg(msg);
    }
}
