/*
 * Holds the state of a short-video pager: the loaded item list, the selected index and media, and
 * the topic list. Page loading goes to a delegate chosen by feed type. setLittleType must run
 * before anything that uses the delegate: the topic getters and setters, onDestroy, and
 * selectPosition on a media item. requestPage alone handles a missing delegate. loadPage blocks
 * overlapping requests with the loading flag, which FeedCallBack clears. Like, follow, status and
 * comment requests each pass their parameters, with the item position, to a dedicated callback.
 */
package com.draralio.sdk.ui.little;

import android.text.TextUtils;

import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.common.ui.mvp.YLModel;
import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.data.entity.comment.CommentParams;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.data.user.YLUser;
import com.draralio.sdk.ui.little.feed.AlbumFeed;
import com.draralio.sdk.ui.little.feed.CpFeed;
import com.draralio.sdk.ui.little.feed.DefaultFeed;
import com.draralio.sdk.ui.little.feed.SearchFeed;
import com.draralio.sdk.ui.little.relate.RelateFeed;
import com.draralio.sdk.ui.little.topic.TopicFeed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LittleModel extends YLModel<LittleVideoPresenter> {

    public final String tag = "YL_LITTLE_MODEL";

    // 按 YLLittleType 选出的实际请求实现
    public LittleModel delegate;
    public MediaInfo currentMedia;
    /**
     * -1 means nothing is selected; callers reset it to -1 to force the next selectPosition to
     * run.
     */
    public int currentIndex = -1;
    /**
     * Highest index ever selected; it only grows.
     */
    public int maxIndex = 0;
    /**
     * Untyped list: it may hold MediaInfo entries and other objects, which selectPosition treats
     * as non-media.
     */
    public List dataList = new ArrayList();

    public YLLittleType littleType = YLLittleType.LITTLE_VIDEO;

    public TopicList topicList;
    public TopicList.TopicEntity topicEntity;

    /**
     * Static accessor that lets FeedCallBack reach this model's presenter.
     */
    public static YLPresenter presenterOf(LittleModel model) {
        return model.presenter;
    }

    public void requestLikeStatus(int pos, MediaInfo media) {
        // Logged-out users send no request, so no like state is fetched for them.
        if (!YLUser.getInstance().isLogin()) return;
        Map<String, String> params = new HashMap<>();
        params.put("ids", media.getVideo_id());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        requestData(Urls.getCommonUrl(Path.CHECK_UGC_LIKE),params,new UgcLikeCallback(this,media,pos));
    }

    public void requestFollowStatus(int pos, MediaInfo media) {
        // Returns without a request when the media, its provider or the provider id is missing.
        if (media == null) return;
        Provider cp = media.getProvider();
        if (cp == null || TextUtils.isEmpty(cp.getId())) return;

        Map<String, String> params = new HashMap<>();
        params.put("ids", cp.getId());
        params.put("user_hash", YLUser.getInstance().getUserHash());

        requestData(Urls.getCommonUrl(Path.COMMU_USER_CHECK_FOLLOW), params, new CpFollowCallback(this,cp,pos));
    }

    public void requestCommentList(int pos, MediaInfo media) {
        Map<String , String> map = CommentParams.getBaseParams();
        map.put("video_id", media.getVideo_id());
        // Asks for page 1 with an empty last comment id; the reply goes to CommentCountCallback
        // along with the item position.
        map.put("last_comment_id", "");
        map.put("pg", "1");
        // Signed only after every key is put, and the signed map replaces the original before
        // sending.
        map = CommentParams.getSignedMap(map);
        YLCommonRequest.request.requestGet(Urls.getCommentUrl(Path.COMMENT_COMMENT_LIST), map, new CommentCountCallback(this,media,pos));
    }

    public TopicList.TopicEntity getTopicEntity() {
        // Reads from the delegate, so setLittleType must have run first.
        return delegate.topicEntity;
    }

    public void setLittleType(YLLittleType tp) {
        // A null type keeps the previous type and delegate.
        if (tp == null) return;
        littleType = tp;
        switch (littleType) {
            case CP:
                delegate = new CpFeed();
                break;
            case ALBUM:
                delegate = new AlbumFeed();
                break;
            case SEARCH:
                delegate = new SearchFeed();
                break;
            case TOPIC:
                delegate = new TopicFeed();
                break;
            case RELATE:
                delegate = new RelateFeed();
                break;
            // Any other type, including the default LITTLE_VIDEO, gets DefaultFeed.
            default:
                delegate = new DefaultFeed();
                break;
        }

        // The new delegate shares this model's presenter.
        delegate.setPresenter(presenter);
    }

    public TopicList getTopicList() {
        return delegate.topicList;
    }

    public List<MediaInfo> getTopicVideos() {
        // Flattens each topic's video list into one list. It returns an empty list, not null, when
        // there are no topics, and skips topics whose video list is null.
        List<MediaInfo> videoLists = new ArrayList<>();
        TopicList topicList = getTopicList();
        if (topicList == null || topicList.getTopicList() == null) return videoLists;
        List<TopicList.TopicEntity> topicEntities = topicList.getTopicList();
        for (TopicList.TopicEntity te : topicEntities) {
            if (te.getVideo_list() != null) {
                videoLists.addAll(te.getVideo_list());
            }
        }
        return videoLists;
    }

    public boolean hasTopicList() {
        TopicList topicList = getTopicList();
        // False when the topic list, its inner list, or that inner list's contents are missing.
        if (topicList == null || topicList.getTopicList() == null || topicList.getTopicList().isEmpty()) return false;

        return true;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Set by loadPage; cleared by FeedCallBack, or by requestPage when no delegate exists.
     */
    public boolean loading = false;

    /**
     * Returns the value it set.
     */
    public static boolean setLoading(LittleModel model, boolean loading) {
        model.loading = loading;
        return loading;
    }

    public void loadPage(int page, LittlePageConfig littlePageConfig) {
        // Drops a page request while another is in flight; e.g. a second call before page 2
        // replies does nothing.
        if (loading) return;
        loading = true;
        requestPage(page, new FeedCallBack(this, page), littlePageConfig);
    }

    /**
     * The loading flag is only set by loadPage; calling this directly with another callback
     * neither sets nor checks it.
     */
    public void requestPage(int page, YLCallBack<MediaList> callBack, LittlePageConfig littlePageConfig) {
        if (delegate != null) {
            delegate.requestPage(page, callBack, littlePageConfig);
        } else {
            // With no delegate no request is sent, so no callback will ever clear the flag; it is
            // cleared here and the topic view is refreshed instead.
            loading = false;
            presenter.updateTopicView();
        }
    }

    public void selectPosition(int index) {
        // Out-of-range indices and a repeat of the current index return early, so refreshMediaItem
        // fires only on a real change.
        if (index < 0 || index >= dataList.size() || index == currentIndex) {
            return;
        }
        currentIndex = index;
        if (maxIndex < currentIndex) {
            maxIndex = currentIndex;
        }
        // Non-media entries clear currentMedia and refresh with null; only MediaInfo entries reach
        // delegate.onMediaSelected.
        if (dataList.get(currentIndex) instanceof MediaInfo) {
            currentMedia = (MediaInfo) dataList.get(currentIndex);
            presenter.refreshMediaItem(currentIndex, currentMedia);
            delegate.onMediaSelected(currentIndex, currentMedia);
        } else {
            currentMedia = null;
            presenter.refreshMediaItem(currentIndex, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delegate stays null if setLittleType never ran.
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    public void requestLikeVideo(final MediaInfo media, int isDel, final int position) {
        // Logged-out users send nothing and get no callback.
        if (YLUser.getInstance().isLogin()) {
            Map<String,String> params = new HashMap<>();
            params.put("id",media.getVideo_id());
            params.put("is_del",isDel+"");
            params.put("user_hash",YLUser.getInstance().getUserHash());
            requestData(Urls.getCommonUrl(Path.LIKE_UGC_VIDEO),params,
                    new LikeCallback(this,media,position));
        }
    }

    public void requestFollow(Provider author, int position) {
        // Sends is_del 1 when the author is already followed, so one call flips the follow state.
        int cancel = author.isFollowd() ? 1 : 0;
        Map<String, String> params = new HashMap<>();
        params.put("id", author.getId());
        params.put("is_del", cancel + "");
        params.put("user_hash", YLUser.getInstance().getUserHash());
        requestData(Urls.getCommonUrl(Path.COMMU_USER_FOLLOW), params, new FollowCallback(this, author));
    }

    public void requestTopicList(LittlePageConfig config) {
        Map<String, String> params = new HashMap<>();
        params.put("video_type", "2");
        requestData(Urls.getCommonUrl(Path.VIDEO_TOPIC), params, new TopicListCallback(this));
    }

    public void setTopicList(Serializable topicList) {
        // Null and other Serializable types are ignored, leaving the delegate's list as it was.
        if (topicList instanceof TopicList) {
            delegate.topicList = (TopicList) topicList;
        }
    }

    public void setTopicEntity(TopicList.TopicEntity topicEntity) {
        // Stored on the delegate, which is where getTopicEntity reads it.
        delegate.topicEntity = topicEntity;
    }

    /** 选中某条视频时回调, 默认不做处理 */
    public void onMediaSelected(int position, MediaInfo mediaInfo) {
    }
}
