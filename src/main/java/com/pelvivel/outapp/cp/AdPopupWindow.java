/*
 * A DialogFragment that shows a CP ad's view inside a FrameLayout it builds itself. showAdView can
 * be called before or after the dialog's view exists. The model is always stored, but its view is
 * placed at once only when the container is there; otherwise onCreateView places it. Dismissal is
 * reported to one optional listener.
 */
package com.pelvivel.outapp.cp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.adlib.model.AdInfoModel;

/** The CP ad popup: a dialog showing the latest CP ad view (kept until the dialog's view exists). */
public class AdPopupWindow extends DialogFragment {
    private AdInfoModel mAdInfoModel;
    private FrameLayout mContainer;
    private OnDismissListener mOnDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public void showDialog(FragmentManager manager) {
        // The fixed tag identifies this dialog in the FragmentManager.
        show(manager, "AdPopupWindow");
    }

    public void showAdView(AdInfoModel model) {
        mAdInfoModel = model;
        // A null model, or one without a view, still replaces the stored model but leaves the
        // container as it was.
        if (mContainer != null && model != null && model.getView() != null) {
            View adView = model.getView();
            // A view can have only one parent, so the ad is detached from any earlier container
            // first; otherwise addView would throw IllegalStateException.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Clearing first keeps one ad at a time when showAdView is called again.
            mContainer.removeAllViews();
            mContainer.addView(adView);
        }
    }

    public boolean isShowing() {
        // Returns false before show has created the dialog and after the dialog is gone.
        return getDialog() != null && getDialog().isShowing();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored popup has lost its ad; the recreated home screen asks for its CP ad again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container exists only from this point on, which is why showAdView is called again
        // here with the stored model.
        mContainer = new FrameLayout(inflater.getContext());
        showAdView(mAdInfoModel);
        return mContainer;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal handling runs first, and then the optional listener is called.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }
}
