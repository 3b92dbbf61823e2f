/*
 * View holder for one search result card. initView looks up the child views once. Each bind sizes
 * the cover from the layout manager's width, fills in the title, cover image, provider name,
 * avatar and rounded like count, and tags the head layout with the item. setLayoutManager must be
 * called before the first bind, because bindData reads the manager's width.
 */
package com.draralio.sdk.ui.search.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.List;

public class SearchResultViewHolder extends BaseViewHolder {

    public TextView title;
    public ImageView cover;
    public ViewGroup contentLayout;
    public ImageView playIcon;
    public TextView cpName;
    public TextView likeCount;
    public ImageView headIcon;
    public RelativeLayout headLayout;
    public GridLayoutManager layoutManager;

    public SearchResultViewHolder(Context context, ViewGroup container, int layoutId) {
        super(context, container, layoutId);
    }

    @Override
    public void initView() {
        title = itemView.findViewById(R.id.title);
        cover = itemView.findViewById(R.id.cover);
        contentLayout = itemView.findViewById(R.id.layout_content);
        playIcon = itemView.findViewById(R.id.ic_play);
        cpName = itemView.findViewById(R.id.cpname);
        likeCount = itemView.findViewById(R.id.tv_like_count);
        headIcon = itemView.findViewById(R.id.ic_head);
        headLayout = itemView.findViewById(R.id.rl_head);
    }

    @Override
    public void onBindViewHolder(Object o, List payloads) {
        // Payloads are passed on but bindData ignores them, so every bind redraws the whole card.
        bindData((MediaInfo) o, payloads);
    }

    public void bindData(final MediaInfo mediaInfo, List<MediaInfo> payload) {
        // A null item returns early and leaves the views as the last bind set them.
        if (mediaInfo == null) return;
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        // Example: a 1080 px wide grid gives a 540 px wide cover that is (int)(540 × 1.46) = 788
        // px high.
        params.width = layoutManager.getWidth() / 2;
        params.height = (int) (params.width * 1.46D);
        cover.setLayoutParams(params);
        title.setText(mediaInfo.getTitle());
        ImageLoader.load(cover, mediaInfo.getImage());
        if (mediaInfo.getProvider() != null) {
            cpName.setVisibility(View.VISIBLE);
            cpName.setText(mediaInfo.getProvider().getName());
            ImageLoader.loadCpRound(headIcon, mediaInfo.getProvider().getAvatar());
        } else {
            cpName.setVisibility(View.GONE);
            ImageLoader.loadCpRound(headIcon, null);
        }
        likeCount.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()));
        // Stores the bound item on headLayout under the yl_media key; each bind overwrites it.
        headLayout.setTag(R.id.yl_media, mediaInfo);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
