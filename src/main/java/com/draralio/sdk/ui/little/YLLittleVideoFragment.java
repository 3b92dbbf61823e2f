/*
 * Runs a vertically paged video feed. A RecyclerView with a pager snap shows one item at a time,
 * registered creators build the video rows and the ad rows, and one multi-player engine plays the
 * video. onViewCreated builds the engines, views and listeners, then attaches a
 * LittleVideoPresenter and calls its initIntentData and initData. The presenter can then call back
 * into the public methods here. Lifecycle calls are forwarded to the presenter and the player, and
 * ItemRenderEvents from the event engine refresh single rows.
 */
package com.draralio.sdk.ui.little;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.draralio.sdk.YLSdk;
import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.executor.handler.YLJob;
import com.draralio.sdk.common.ui.recycle.YLRecyclerAdapter;
import com.draralio.sdk.common.ui.widget.jelly.JellyRefreshLayout;
import com.draralio.sdk.data.entity.IAdEngine;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.player.utils.PlayerPreference;
import com.draralio.sdk.player.ylplayer.YLPlayerConfig;
import com.draralio.sdk.player.ylplayer.engine.YLMultiPlayerEngine;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.little.event.ItemRenderEvent;
import com.draralio.sdk.ui.little.widget.titlebar.CloseListener;
import com.draralio.sdk.ylad.YLAdEngineManager;
import com.draralio.sdk.ylad.service.AdConfigService;
import com.draralio.sdk.ylad.service.AdEngineService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayDeque;
import java.util.Deque;

/** The vertical video feed: one video a page; the arguments may carry a LittlePageConfig under "page_config". */
public class YLLittleVideoFragment extends Fragment {
    public LittleVideoPresenter presenter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public YLRecyclerAdapter adapter;
    public YLMultiPlayerEngine playerEngine;
    public YLAdEngineManager engineManager;
    public CommentPanel panel;
    public final Deque<LittleVideoViewHolder> videoHolderCache = new ArrayDeque<>();
    public final Deque<LittleAdViewHolder> adHolderCache = new ArrayDeque<>();
    /**
     * Starts true; only applyFlags changes it.
     */
    public boolean slideEnabled = true;
    /**
     * Read from the ad config service each time the view is created.
     */
    public long slideDelay;
    /**
     * Cancelled in onDestroyView when it is set.
     */
    public YLJob slideJob;
    public DelayedTask delayedTask;
    private JellyRefreshLayout refreshLayout;
    private View emptyView;
    private TextView topicView;
    private TextView topicTitle;
    private ViewGroup adContainer;

    /** Shown without a config (the home tab), the page takes the default one, topics included. */
    public YLLittleVideoFragment() {
        // The empty bundle keeps getArguments() non-null when no caller sets arguments;
        // YLLittleVideoActivity replaces it with one holding "page_config".
        setArguments(new Bundle());
    }

    public interface DelayedTask {
        void execute();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Initialising at attach covers hosts that add the fragment without going through
        // YLLittleVideoActivity, which also initialises the SDK.
        YLSdk.init(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yl_fragment_little_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new LittleVideoPresenter();
        engineManager = new YLAdEngineManager();
        slideDelay = AdConfigService.service.getSlideDelay();
        playerEngine = new YLMultiPlayerEngine();
        playerEngine.setCallBack(new PlayerCallback(this));
        playerEngine.videoLoop(YLPlayerConfig.config().isVideoLoop());
        AdEngineService.instance.setAdListener(new AdErrorListener(this));

        recyclerView = view.findViewById(R.id.yl_recycler);
        layoutManager = new LittleLayoutManager(this, getContext());
        recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper settles every scroll on one whole item, which gives the one-video-a-page
        // paging.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Rows are chosen by item class: MediaInfo items get video holders and IAdEngine items get
        // ad holders.
        adapter = new YLRecyclerAdapter()
                .register(MediaInfo.class, new VideoViewHolderCreator(this))
                .register(IAdEngine.class, new AdViewHolderCreator(this));
        adapter.setOnItemClickListener(new VideoItemClickListener(this));
        adapter.setOnItemMultiClickListener(new VideoMultiClickListener(this));
        // One attach listener is registered for MediaInfo rows only and another for rows of any
        // class, keyed by Object.
        adapter.addViewAttachedToWindowListener(MediaInfo.class, new VideoAttachListener(this));
        adapter.addViewAttachedToWindowListener(Object.class, new FragmentAttachListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));

        refreshLayout = view.findViewById(R.id.yl_refresh_layout);
        refreshLayout.setRefreshListener(new RefreshListener(this));
        emptyView = view.findViewById(R.id.yl_empty);
        adContainer = view.findViewById(R.id.yl_ad_container);
        panel = view.findViewById(R.id.yl_comment_panel);
        topicView = view.findViewById(R.id.yl_topic);
        topicView.setOnClickListener(new TopicClickListener(this));
        topicTitle = view.findViewById(R.id.yl_topic_title);
        view.findViewById(R.id.yl_search).setOnClickListener(new SearchClickListener(this));
        view.findViewById(R.id.yl_game).setOnClickListener(new GameLandClickListener(this));
        view.findViewById(R.id.yl_board).setOnClickListener(new BoardClickListener(this));
        CloseListener closeListener = new TitleBarCloseListener(this);
        // The close button goes through TitleBarCloseListener, which finishes the host activity
        // when there is one.
        view.findViewById(R.id.yl_close).setOnClickListener(closeListener::onClose);
        // Registered here and unregistered in onDestroyView, so onItemRender only runs while the
        // view exists.
        YLEventEngine.getDefault().register(this);

        // Every field above is assigned before attach, initIntentData and initData run, so any
        // call these make back into the fragment finds its views set.
        presenter.attach(this, new LittleModel());
        presenter.initIntentData();
        // The title bar's visibility is decided once, after initIntentData; a later change in
        // isShowTopContainer() is not applied.
        view.findViewById(R.id.yl_title_bar).setVisibility(presenter.isShowTopContainer() ? View.VISIBLE : View.GONE);
        presenter.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        pauseVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        YLEventEngine.getDefault().unregister(this);
        // Only a LITTLE_VIDEO page that has a current video saves it, as Gson JSON, to the player
        // preferences; other page types leave the saved value alone.
        if (presenter.getLittleType() == YLLittleType.LITTLE_VIDEO && presenter.getCurrentMedia() != null) {
            PlayerPreference.saveLastMedia(new Gson().toJson(presenter.getCurrentMedia()));
        }
        // Teardown goes in this order: cancel any pending slide job, stop playback, then let the
        // presenter release its state.
        if (slideJob != null) slideJob.cancel();
        playerEngine.stop();
        presenter.onDestroy();
    }

    /**
     * Delivered on the main thread, so the adapter can be notified directly; the event's position
     * is used as an adapter position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemRender(ItemRenderEvent event) {
        adapter.notifyItemChanged(event.position);
    }

    public void bindVideo(int position, MediaInfo info) {
        // A null media stops whatever is playing instead of starting anything.
        if (info == null) {
            playerEngine.stop();
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // The engine gets the row view, or the RecyclerView itself when the row isn't laid out
        // yet, plus the cover view id. In the second case an AnchorRunnable is posted to the
        // view's queue to run afterwards.
        playerEngine.play(info, holder != null ? holder.itemView : recyclerView, R.id.little_video_cover);
        if (holder == null) recyclerView.post(new AnchorRunnable(this));
    }

    public void resumeVideo() {
        playerEngine.resume();
    }

    public void pauseVideo() {
        playerEngine.pause();
    }

    /** Moves on even in loop mode, once the loops are done. */
    public void playNextVideo() {
        presenter.scrollToNext();
    }

    public void refresh() {
        presenter.resumePage();
    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Example: after a load that leaves the presenter with no items the empty view shows, and
        // a single item is enough to hide it.
        emptyView.setVisibility(presenter.getMediaItems().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onHotItem() {
        // If the current video is inside a topic, that topic becomes current. Otherwise a randomly
        // picked topic is shown without becoming current.
        TopicList.TopicEntity topic = presenter.findTopicContainingCurrent();
        if (topic == null) topic = presenter.pickRandomTopic();
        else presenter.setCurrentTopic(topic);
        topicView.setText("#" + topic.getTitle());
        topicView.setVisibility(View.VISIBLE);
    }

    public void onNormalItem() {
        topicView.setVisibility(View.GONE);
    }

    /** On a topic page: names the topic of the video shown. */
    public void refreshTopic() {
        // If no topic holds the current video, the title keeps whatever it showed before.
        TopicList.TopicEntity topic = presenter.findTopicContainingCurrent();
        if (topic != null) {
            presenter.setCurrentTopic(topic);
            topicTitle.setText("#" + topic.getTitle());
            topicTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The visible flag drives the topic label; the scroll flag is stored in slideEnabled.
     */
    public void applyFlags(boolean visible, boolean scroll) {
        topicView.setVisibility(visible ? View.VISIBLE : View.GONE);
        slideEnabled = scroll;
    }

    public void showComments(int position, MediaInfo info) {
        panel.show(presenter, info);
    }

    public void showRelate(String videoId) {
        // The related page is a new screen whose RELATE config carries the video id as owner;
        // RelateFeed then sends that id as "id".
        YLLittleVideoActivity.start(getActivity(), new LittlePageConfig().setLittleType(YLLittleType.RELATE).setOwnerId(videoId));
    }

    public void onRelateEnd() {
        Toast.makeText(getContext(), R.string.yl_relate_end, Toast.LENGTH_SHORT).show();
    }

    public void setRefreshEnable(boolean enable) {
        refreshLayout.setRefreshEnable(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        refreshLayout.setLoadMoreEnable(enable);
    }

    public boolean isShow() {
        // True only while resumed and not hidden; for example, a resumed fragment hidden by a
        // fragment transaction returns false.
        return isResumed() && !isHidden();
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
