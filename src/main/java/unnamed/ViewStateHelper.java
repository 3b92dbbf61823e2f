/*
 * Gives the views' state hooks their default bodies. Messages, network errors, empty data and
 * denied permissions all become toasts and ignore the host. Loading adds one tagged ProgressBar,
 * centred over the host Activity's content view, and removing it finds it again by that tag. The
 * host may be a Fragment or an Activity. Any other object, or a Fragment with no activity, makes
 * the loading calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/** The views' default state bodies: messages as toasts, loading as a spinner over the screen. */
public final class ViewStateHelper {
    private static final String LOADING_TAG = "view_state_loading";

    private ViewStateHelper() {
    }

    public static void showToast(Object host, String message) {
        ToastUtils.show(message);
    }

    public static void showNetworkError(Object host) {
        ToastUtils.show("网络不佳，请检查网络配置");
    }

    public static void showEmpty(Object host) {
        ToastUtils.show("暂无数据");
    }

    public static void showPermissionDenied(Object host) {
        ToastUtils.show("权限被拒绝");
    }

    /** The guide and the ad popup close themselves: nothing is left on screen to clear. */
    public static void dismissWallpaperGuide(Object host) {
    }

    public static void dismissAdPopup(Object host) {
    }

    public static void showLoading(Object host) {
        ViewGroup content = contentOf(host);
        // The tag lookup stops repeated showLoading calls from stacking spinners, so a single
        // dismissLoading clears the screen.
        if (content != null && content.findViewWithTag(LOADING_TAG) == null) {
            ProgressBar progress = new ProgressBar(content.getContext());
            progress.setTag(LOADING_TAG);
            content.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public static void dismissLoading(Object host) {
        ViewGroup content = contentOf(host);
        View progress = content == null ? null : content.findViewWithTag(LOADING_TAG);
        if (progress != null) {
            content.removeView(progress);
        }
    }

    private static ViewGroup contentOf(Object host) {
        // A Fragment resolves through getActivity, which is null while the fragment is detached;
        // the null then flows through to both loading methods.
        Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : host instanceof Activity ? (Activity) host : null;
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }
}
