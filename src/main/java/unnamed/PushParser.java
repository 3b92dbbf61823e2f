package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

/** Reads the push payload that a notification tap brings in the extra "push_data" (JSON). */
public final class PushParser {
    public static final String EXTRA_PUSH_DATA = "push_data";

    private PushParser() {
    }

    /** The payload of a push intent, or null for an ordinary launch or a payload that is not valid JSON. */
    public static PushData parse(Context context, Intent intent) {
        String json = intent.getStringExtra(EXTRA_PUSH_DATA);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new PushData(JsonUtils.fromJson(json, MyPushBean.class));
        } catch (JsonParseException e) {
            return null;
        }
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
