/*
 * Shows search results as MediaInfo items in a two-column grid inside a JellyRefreshLayout, with
 * an empty-state view. SearchResultPresenter is created with the fragment, attached with a new
 * SearchResultModel when the view exists and destroyed with the view. YlSearchActivity calls its
 * searchKeyword directly. After each data update, load-more stays enabled only while
 * presenter.hasMore() is true, and showEmpty turns it off.
 */
package com.draralio.sdk.ui.search.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.recycle.YLRecyclerAdapter;
import com.draralio.sdk.common.ui.widget.jelly.JellyRefreshLayout;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.R;

import java.util.List;

/** Search results in two columns; pulling up loads the next page while there is more. */
public class SearchResultFragment extends Fragment {
    /**
     * It is public so YlSearchActivity can start a search. It is created with the fragment, so it
     * is never null, but it is attached only in onViewCreated.
     */
    public final SearchResultPresenter presenter = new SearchResultPresenter();
    /**
     * It is public and assigned in onViewCreated, so it reads null before the view exists.
     */
    public GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private YLRecyclerAdapter adapter;
    private JellyRefreshLayout refreshLayout;
    private View emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yl_fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.yl_result_list);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        adapter = new YLRecyclerAdapter().register(MediaInfo.class, new SearchViewHolderCreator(this));
        adapter.setOnItemClickListener(new SearchItemClickListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.yl_result_refresh);
        refreshLayout.setRefreshListener(new SearchRefreshListener(this));
        emptyView = view.findViewById(R.id.yl_result_empty);
        presenter.attach(this, new SearchResultModel());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    public void notifyDataChanged(List list) {
        // Any data, even an empty list, hides the empty view; showEmpty is the only method here
        // that shows it.
        emptyView.setVisibility(View.GONE);
        adapter.setDataList(list);
        // This is checked again on each update, so load-more turns off once the presenter reports
        // no further pages.
        refreshLayout.setLoadMoreEnable(presenter.hasMore());
    }

    /** Brings the rows of a page just added into view. */
    public void schedulingScroll() {
        // post runs the scroll later on the main thread, after the adapter update has been
        // handled. Scrolling by half the list's height brings part of the new page into view; for
        // example, a 1200 px list moves by 600 px.
        recyclerView.post(() -> recyclerView.smoothScrollBy(0, recyclerView.getHeight() / 2));
    }

    public void resetLoadingState() {
        // Sets load-more back to what hasMore reports, without touching the data.
        refreshLayout.setLoadMoreEnable(presenter.hasMore());
    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setLoadMoreEnable(false);
    }
}
