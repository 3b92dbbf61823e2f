/*
 * Builds an AlertDialog with one message, a positive button that calls the listener's onOpen and a
 * negative button that calls onCancel; either button also closes the dialog, as AlertDialog
 * buttons do. The listener is set through the chainable setOnStorageListener, and show adds the
 * dialog under the fixed tag "storage_permission".
 */
package com.pelvivel.photo.picker.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks the user to grant storage access in the app settings.
 */
public class StoragePermissionDialog extends DialogFragment {
    /**
     * Held only on this instance and not saved in arguments, so a dialog the system recreates has
     * a null listener and its buttons then only close it.
     */
    private OnStorageListener mListener;

    public interface OnStorageListener {
        void onOpen();

        void onCancel();
    }

    public static StoragePermissionDialog newInstance() {
        return new StoragePermissionDialog();
    }

    public StoragePermissionDialog setOnStorageListener(OnStorageListener listener) {
        mListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("需要存储权限才能下载歌曲，请在设置中开启")
                .setPositiveButton("去开启", (d, w) -> {
                    if (mListener != null) mListener.onOpen();
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (mListener != null) mListener.onCancel();
                })
                .create();
    }

    public void show(FragmentManager manager) {
        show(manager, "storage_permission");
    }
}
