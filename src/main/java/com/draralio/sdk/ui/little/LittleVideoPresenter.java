/*
 * Drives the vertical short-video feed of YLLittleVideoFragment. It reads a LittlePageConfig from
 * the fragment arguments, fills model.dataList with videos and ad engines, and reacts to page
 * selection, likes, follows, comments and topics. Most screen changes are wrapped in small
 * Runnable tasks from this package and passed to doUITask, and those tasks read back through
 * getFragment, getMediaItems and the public fields. initIntentData has to run before initData,
 * because initData relies on the pageConfig, nowVideoId and adEnable values set there. dataList
 * mixes MediaInfo items with ad entries, so index-based code checks each element's type.
 */
package com.draralio.sdk.ui.little;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.draralio.sdk.common.executor.handler.YLJob;
import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.data.entity.IAdEngine;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.data.user.YLUser;
import com.draralio.sdk.player.utils.PlayerPreference;
import com.draralio.sdk.player.ylplayer.YLPlayerConfig;
import com.draralio.sdk.player.ylplayer.engine.YLMultiPlayerEngine;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.little.topic.TopicFeed;
import com.draralio.sdk.ylad.engine.IYLAdEngine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class LittleVideoPresenter extends YLPresenter<YLLittleVideoFragment, LittleModel> {

    /**
     * Highest position at which VerticalAdTask has requested an interstitial; it requests only
     * above this value, so scrolling back never repeats an ad.
     */
    public int lastAdPosition = 0;
    public int currentPosition = 0;
    public LittlePageConfig pageConfig;
    public boolean showTopContainer = false; // 是否显示顶部容器
    public int albumViewState;   // 专辑对应的view状态
    /**
     * Cancelled and cleared in onDestroy.
     */
    public YLJob job;
    public boolean adEnable = true;
    /**
     * Created lazily by VerticalAdTask on first need and reused for every later request.
     */
    public IYLAdEngine adEngine;
    /**
     * Indexes of feed items marked for topics; rebuilt from scratch by computeHotPositions.
     */
    public HashSet<Integer> hotPositions = new HashSet<>();
    public boolean showTopic;
    /**
     * Number of videos left between two hot positions, read from TopicFeed in initIntentData.
     */
    public int hotInterval;
    /**
     * Video to open at; initData scrolls to its index, or stays at index 0 when it is empty or not
     * found.
     */
    public String nowVideoId;

    @Override
    public void initIntentData() {
        Bundle bundle = ui.get().getArguments();
        // Without arguments pageConfig stays null and the other fields keep their defaults;
        // initData and isNotLittleVideo both allow for the null.
        if (bundle == null) {
            model.setLittleType(YLLittleType.LITTLE_VIDEO);
            return;
        }

        // A missing or wrongly typed page_config falls back to the default configuration.
        Serializable serializable = bundle.getSerializable("page_config");
        if (serializable instanceof LittlePageConfig)
            pageConfig = (LittlePageConfig) serializable;

        if (pageConfig == null)
            pageConfig = LittlePageConfig.DefaultConfig();

        nowVideoId = pageConfig.nowVideoId;
        showTopContainer = pageConfig.showTopContainer;
        albumViewState = pageConfig.albumViewState;
        model.setLittleType(pageConfig.littleType);
        adEnable = pageConfig.adEnable;

        this.showTopic = TopicFeed.isTopicEnabled() && (
                pageConfig.littleType == YLLittleType.LITTLE_VIDEO
                        || pageConfig.littleType == YLLittleType.KS);
        model.setTopicList(pageConfig.extra);
        hotInterval = TopicFeed.getHotInterval();

    }

    @Override
    public void initData() {
        // A media list passed in the config wins; otherwise a LITTLE_VIDEO page restores the last
        // saved media if it parses and has a video id.
        if (pageConfig != null && pageConfig.mediaList != null && !pageConfig.mediaList.isEmpty()) {
            model.dataList.addAll(new ArrayList<Object>(pageConfig.mediaList));
        } else {
            if (model.littleType == YLLittleType.LITTLE_VIDEO) {
                String last = PlayerPreference.getLastMedia();
                MediaInfo mediaInfo = new Gson().fromJson(last, MediaInfo.class);
                if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getVideo_id())) {
                    model.dataList.add(mediaInfo);
                    // Clearing the saved value means the restored item is offered only on this one
                    // opening.
                    PlayerPreference.saveLastMedia("");
                }
            }
        }

        setMediaList(model.dataList); // 插入广告

        // findVideoIndex returns 0 both for the first item and for a missing id, so only a
        // positive index needs an explicit scroll.
        currentPosition = findVideoIndex(nowVideoId);
        ui.get().adapter.setDataList(model.dataList);

        if (currentPosition > 0)
            ui.get().recyclerView.scrollToPosition(currentPosition);
        // Posting defers the first selection until after the queued scroll, so onPageSelected runs
        // for currentPosition once the list has settled.
        ui.get().recyclerView.post(new SelectInitialItemTask(this));
        if (model.dataList.isEmpty()) {
            ui.get().showEmpty();
        }
        // The page load is requested after the empty check, so a page with no initial items shows
        // the empty view and still loads.
        model.loadPage(2, pageConfig);

        updateLittleType(model.littleType);

        if (pageConfig != null && pageConfig.littleType == YLLittleType.TOPIC) {
            ui.get().refreshTopic();   // 话题刷新一次
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (job != null) {
            job.cancel();
            job = null;
        }
    }

    // 供同包的任务类取得界面
    YLLittleVideoFragment getFragment() {
        return ui.get();
    }

    /**
     * Linear search over the mixed list that skips ad entries; an empty id or no match returns 0.
     */
    int findVideoIndex(String targetVideoId) {
        if (!TextUtils.isEmpty(targetVideoId))
            for (int i = 0; i < model.dataList.size(); i++) {
                Object object = model.dataList.get(i);
                if (object instanceof MediaInfo) {
                    MediaInfo mediaInfo = (MediaInfo) object;
                    if (TextUtils.equals(targetVideoId, mediaInfo.getVideo_id())) {
                        return i;
                    }
                }
            }
        return 0;
    }

    public void loadMore() {
        model.loadPage(0, pageConfig);
    }


    void prePlayItem(int position) {

        // Out-of-range positions are ignored, so callers can pass the neighbour of the first or
        // last item without checking.
        if (position < 0 || position >= model.dataList.size()) {
            return;
        }

        Object object = model.dataList.get(position);
        // Ad entries and media without a video id are never pre-played.
        if (object instanceof MediaInfo
                && !TextUtils.isEmpty(((MediaInfo) object).getVideo_id())) {
            ui.get().playerEngine.prePlay((MediaInfo) object);
        }
    }

    void preLoadItem(int position) {

        if (position < 0 || position >= model.dataList.size()) {
            return;
        }

        Object object = model.dataList.get(position);
        // Same filter as prePlayItem, but hands the media to the shared preloader instead of the
        // fragment's engine.
        if (object instanceof MediaInfo
                && !TextUtils.isEmpty(((MediaInfo) object).getVideo_id())) {
            YLMultiPlayerEngine.PreVideo.instance().preLoadVideo((MediaInfo) object);
        }
    }

    public void updateTopicVisibility(boolean visible, boolean scroll) {
        doUITask(new FragmentFlagsTask(this, visible, scroll));
    }

    public void setMediaList(List list) {
        // With ads disabled the list is left untouched and no ad engines are attached.
        if (!adEnable) return;
        doUITask(new AttachAdEnginesTask(this, list));
    }

    // 低端机或非小视频页面时返回 true
    boolean isLowPhoneState() {
        YLLittleVideoFragment fragment = ui.get();
        if (fragment == null) return true;
        // Low-end devices and every page type other than LITTLE_VIDEO report true, as does a
        // fragment that is already gone.
        if (YLMultiPlayerEngine.isLowPhone() || isNotLittleVideo())
            return true;
        return false;
    }

    public MediaInfo getCurrentMedia() {
        return model.currentMedia;
    }

    public int getCurrentIndex() {
        return model.getCurrentIndex();
    }

    public boolean isShowTopContainer() {
        return showTopContainer;
    }

    public void playNext() {
        // 循环播放不执行自动播放下一个
        if (YLPlayerConfig.config().isVideoLoop()) {
            return;
        }

        scrollToNext();
    }

    public FragmentActivity getHostActivity() {
        if (ui.get() != null) {
            return ui.get().getActivity();
        }
        return null;
    }

    public void toggleLike(int position, MediaInfo mediaInfo) {
        // The callback gets the state after the toggle: true when the item was not liked yet
        // (isLike 0).
        if (LittleVideoConfig.getInstance().getLikeCallback() != null) {  // 转发给外面一层
            LittleVideoConfig.getInstance().getLikeCallback().onLike(
                    mediaInfo.getVideo_id(), mediaInfo.getIsLike() == 0);
        }

        // Logged-in users go through the model's request, while guests only flip the local state.
        // Example: isLike 0 and like_num 10 become isLike 1 and like_num 11, then the like part is
        // rebound.
        if (YLUser.getInstance().isLogin())
            model.requestLikeVideo(mediaInfo, mediaInfo.getIsLike(), position);
        else {
            if (mediaInfo.getIsLike() == 0) {
                mediaInfo.setIsLike(1);
                mediaInfo.setLike_num(mediaInfo.getLike_num() + 1);
            } else {
                mediaInfo.setIsLike(0);
                mediaInfo.setLike_num(mediaInfo.getLike_num() - 1);
            }
            refreshLikeItem(position);
        }

    }

    public boolean handleItemClick(View view, int position, MediaInfo media) {
        // The click is always reported as consumed.
        doUITask(new ItemClickHandler(this, view, media, position));
        return true;
    }

    public void refreshPage() {
        doUITask(new ClosePanelTask(this));
    }

    public void resumePage() {
        doUITask(new ResetEngineTask(this));
        model.loadPage(1, pageConfig);
    }

    public LittlePageConfig getPageConfig() {
        return pageConfig;
    }

    public void updateItemState(boolean refresh, int start, int count) {

        doUITask(new RefreshListTask(this, refresh, start, count));
    }

    /**
     * Like and follow states are fetched only for a logged-in user; the comment list is fetched
     * for everyone.
     */
    public void reportPlay(int position, MediaInfo mediaInfo) {
        if (YLUser.getInstance().isLogin()) {
            model.requestLikeStatus(position, mediaInfo);   // 请求用户点赞
            model.requestFollowStatus(position, mediaInfo); // 请求关注作者
        }
        model.requestCommentList(position, mediaInfo);      // 请求评论
    }

    public void onPageSelected(int position) {

        model.selectPosition(position);
        showTopicIfNeeded();


        updateTopicView();


        // More items are requested once fewer than four follow the selected one, except on album
        // pages. Example: position 7 in a 10-item list gives 10 < 11, so loadMore runs.
        if (model.dataList.size() < (position + 4) &&
                model.littleType != YLLittleType.ALBUM) {
            loadMore();
        }

        maybeShowAd(position);
    }

    public void updateFollow(int position, Provider provider) {
        // The follow flag is copied onto the current media's provider, then the item at position
        // is rebound.
        MediaInfo media = model.currentMedia;
        if (media != null) {
            media.getProvider().setFollowd(provider.isFollowd());
        }
        refreshFollowItem(position);
    }

    public void updateMedia(MediaInfo media) {
        doUITask(new ScrollToInfoTask(this, media));
    }

    public void refreshFollowItem(int position) {
        doUITask(new FollowRefreshTask(this, position));
    }

    public void refreshLikeItem(final int position) {
        doUITask(new LikeRefreshTask(this, position));
    }

    public void refreshCommentItem(int position) {
        doUITask(new CommentRefreshTask(this, position));
    }

    public void refreshVideoItem(String topicId) {
        doUITask(new ScrollToTopicTask(this, topicId));
    }

    public void refreshMediaItem(final int position, final MediaInfo media) {
        doUITask(new DelayedBindTask(this, position, media));
    }

    public void scrollToNext() {

        // A pos of 0 or past the end does not scroll; it goes to loadMoreRelated, which acts only
        // for the last item of a RELATE page.
        final int pos = model.getCurrentIndex() + 1;

        if (pos > 0 && pos < model.dataList.size()) {
            // SmoothScrollTask scrolls only while the fragment is shown.
            ui.get().recyclerView.post(new SmoothScrollTask(this, pos));
        } else {
            loadMoreRelated(model.getCurrentIndex());
        }
    }

    public void removeAdByReqId(String reqId) {
        if (reqId == null) return;

        // Only the current item and up to nine after it are searched. The first engine with this
        // request id is destroyed and its index passed to removeItemAt.
        int current = getCurrentIndex();
        // end is clamped to the list size, so a short tail is searched only to its last item.
        int end = current + 10;
        if (end > model.dataList.size())
            end = model.dataList.size();

        for (int i = current; i < end; i++) {
            if (i >= 0 && i < model.dataList.size())
                if (model.dataList.get(i) instanceof IYLAdEngine) {
                    IYLAdEngine engine = (IYLAdEngine) model.dataList.get(i);
                    if (engine != null && reqId.equals(engine.getReqID())) {
                        engine.onDestroy();
                        removeItemAt(i);
                        break;
                    }
                }
        }
    }

    public void updateTopicView() {
        doUITask(new TopicRefreshTask(this));
    }

    private void showTopicIfNeeded() {

        // Both early exits log the same message with the two flags that decide it.
        if (!showTopic) {
            FSLogcat.e("YL_Little_Presenter",
                    "不展示热点------- showTopic = " + showTopic + "  model.hasTopic() = " + model.hasTopicList());
            return;
        }
        if (!model.hasTopicList()) {
            FSLogcat.e("YL_Little_Presenter",
                    "不展示热点------- showTopic = " + showTopic + "  model.hasTopic() = " + model.hasTopicList());
            return;
        }

        doUITask(new CheckVisibleTask(this));
    }

    /**
     * Marks the first video as hot, then every (hotInterval + 1)th video after it; ad entries
     * neither count nor become hot. Example: hotInterval 2 with [ad, v, v, v, v, v, v, v] gives
     * hot positions 1, 4 and 7.
     */
    void computeHotPositions() {
        hotPositions.clear();
        int interval = hotInterval;
        int firstVideo;
        // This loop has no bound of its own and relies on the list holding at least one MediaInfo.
        for (firstVideo = 0; !(model.dataList.get(firstVideo) instanceof MediaInfo); firstVideo++) {
        }
        hotPositions.add(firstVideo);

        for (int i = 0; i < model.dataList.size(); i++) {
            if (i >= firstVideo && !hotPositions.contains(i) && model.dataList.get(i) instanceof MediaInfo) {
                // interval counts down once per video; at 0 that video becomes hot and the count
                // restarts. A hotInterval of 0 makes every video hot.
                if (interval == 0) {
                    hotPositions.add(i);
                    interval = hotInterval;
                } else {
                    interval--;
                }
            }
        }

        // Topic display is rechecked once the positions have changed.
        showTopicIfNeeded();
    }

    // computeHotPositions needs a video in the list
    public void refreshHotPositions() {
        // A list without any video keeps the previous hot positions unchanged.
        for (Object o : model.dataList) {
            if (o instanceof MediaInfo) {
                computeHotPositions();
                return;
            }
        }
    }

    // 判断某个 index 是否是广告
    public boolean isAdAt(int position) {
        // A null list or an out-of-range position gives false.
        return getMediaItems() != null && position >= 0 && position < getMediaItems().size()
                && getMediaItems().get(position) instanceof IAdEngine;
    }

    public void updateCommentCount(final boolean isAdd) {
        // Only a MediaInfo at the current index is adjusted, by exactly one up or down, before its
        // comment part is rebound.
        if (getCurrentIndex() >= 0 && getCurrentIndex() < model.dataList.size()
                && model.dataList.get(getCurrentIndex()) instanceof MediaInfo) {

            ((MediaInfo) model.dataList.get(getCurrentIndex())).setComment_num(
                    ((MediaInfo) model.dataList.get(getCurrentIndex())).getComment_num() + (isAdd ? 1 : -1));
            refreshCommentItem(getCurrentIndex());
        }
    }

    public void maybeShowAd(int position) {
        if (!adEnable) return;
        doUITask(new VerticalAdTask(this, position));
    }


    public List<MediaInfo> getTopicVideos() {
        return model.getTopicVideos();
    }

    public TopicList getTopicList() {
        return model.getTopicList();
    }

    public void setCurrentTopic(TopicList.TopicEntity topic) {
        model.setTopicEntity(topic);
    }

    public TopicList.TopicEntity getCurrentTopic() {
        return model.getTopicEntity();
    }

    public String getTopicFirstVideoId() {
        TopicList.TopicEntity topic = getCurrentTopic();
        // An empty string comes back when there is no topic, its list is empty or its first entry
        // is null.
        if (topic != null && topic.getVideo_list() != null
                && !topic.getVideo_list().isEmpty()) {
            MediaInfo mediaInfo = topic.getVideo_list().get(0);
            if (mediaInfo != null) {
                return mediaInfo.getVideo_id();
            }
        }
        return "";
    }

    public TopicList.TopicEntity findTopicContainingCurrent() {
        TopicList.TopicEntity topicEntity = null;
        TopicList topicList = getTopicList();

        // Returns the first topic whose video list contains the current media, or null when none
        // does.
        if (topicList != null && topicList.getTopicList() != null) {
            for (TopicList.TopicEntity entity : topicList.getTopicList()) {
                if (entity.getVideo_list() != null
                        && entity.getVideo_list().contains(getCurrentMedia())) {
                    topicEntity = entity;
                    break;
                }
            }
        }
        return topicEntity;
    }

    /**
     * Stores a randomly chosen topic as the current one and returns it; null when there is no
     * topic in the list.
     */
    public TopicList.TopicEntity pickRandomTopic() {

        TopicList.TopicEntity topicEntity = null;
        TopicList topicList = getTopicList();
        if (topicList != null && topicList.getTopicList() != null && !topicList.getTopicList().isEmpty()) {
            // nextInt gives an index from 0 to size - 1, so each topic has the same chance.
            int randomTopic = new Random().nextInt(topicList.getTopicList().size());
            if (randomTopic >= topicList.getTopicList().size()) {
                randomTopic = topicList.getTopicList().size() - 1;
            }
            setCurrentTopic(topicList.getTopicList().get(randomTopic));
            topicEntity = getCurrentTopic();
        }
        return topicEntity;
    }

    public YLLittleType getLittleType() {
        return model.littleType;
    }

    public List getMediaItems() {
        return model.dataList;
    }

    // 不是小视频页面时返回 true
    public boolean isNotLittleVideo() {
        // A null pageConfig counts as a little-video page here.
        return (pageConfig != null)
                && ((pageConfig.littleType != YLLittleType.LITTLE_VIDEO));
    }

    public int getAlbumViewState() {
        return albumViewState;
    }

    private void updateLittleType(final YLLittleType littleType) {

        doUITask(new ResetTypeTask(this, littleType));
    }

    private void loadMoreRelated(final int position) {
        doUITask(new RelateLoadMoreTask(this, position));
    }

    public void removeItemAt(int position) {
        // Out-of-range positions are dropped before any task is queued.
        if (position < 0 || position >= model.dataList.size()) return;
        doUITask(new RemoveItemTask(this, position));
    }

}
