package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/** Reads the push payload that a notification tap brings in the extra "push_data" (JSON). */
public final class PushParser {
    public static final String EXTRA_PUSH_DATA = "push_data";

    private PushParser() {
    }

    /** The payload of a push intent, or null for an ordinary launch. */
    public static PushData parse(Context context, Intent intent) {
        String json = intent.getStringExtra(EXTRA_PUSH_DATA);
        return TextUtils.isEmpty(json) ? null : new PushData(JsonUtils.fromJson(json, MyPushBean.class));
    }

    public static final class PushData {
        private final MyPushBean myPushBean;

        PushData(MyPushBean myPushBean) {
            this.myPushBean = myPushBean;
        }

        public MyPushBean getMyPushBean() {
            return myPushBean;
        }
    }

    public static final class MyPushBean {
        public String page_id;
        public String url;
        public String title;
    }
}
