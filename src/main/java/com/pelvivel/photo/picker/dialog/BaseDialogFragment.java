/*
 * Base for dialog fragments whose content comes from a layout id. onCreateView inflates
 * getLayoutId() without attaching it to the container, and once the view exists onViewCreated
 * hands it to initView for the subclass to wire up. show(FragmentManager) adds the dialog under
 * whatever tag the subclass returns from setTag, and isShowing reports whether its Dialog is on
 * screen.
 */
package com.pelvivel.photo.picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog page: inflates its layout, then lets the subclass set up the views.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onAttach, so it stays null until the fragment has been attached.
     */
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void show(FragmentManager manager) {
        show(manager, setTag());
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        // getDialog() is null until the dialog has been created, which counts here as not showing.
        return dialog != null && dialog.isShowing();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract String setTag();
}
