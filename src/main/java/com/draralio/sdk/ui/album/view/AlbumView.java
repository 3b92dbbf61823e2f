/*
 * Inflates yl_album_view into itself and keeps its text, icon and content views. A row can set the
 * album name and icon and reach the content area through getContentView.
 */
package com.draralio.sdk.ui.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

/** The album bar of a video row. */
public class AlbumView extends LinearLayout {
    private final View content;
    private final TextView display;
    private final ImageView icon;

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.yl_album_view, this, true);
        content = findViewById(R.id.album_content);
        display = findViewById(R.id.album_display);
        icon = findViewById(R.id.album_icon);
    }

    public void setDisplay(String text) {
        display.setText(text);
    }

    public void setIcon(String url) {
        ImageLoader.load(icon, url);
    }

    public View getContentView() {
        return content;
    }
}
