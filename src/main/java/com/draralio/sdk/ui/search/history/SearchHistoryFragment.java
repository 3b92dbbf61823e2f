/*
 * Shows past keywords in a two-column grid, with a clear-all button and an ad slot, while a
 * HistoryPresenter supplies the data. The presenter is attached with a new HistoryModel once the
 * views exist, and then it loads its data. Its lifecycle follows the fragment's resume, pause and
 * view teardown. notifyDataChanged, showClearAll and requestFeedAd are the entry points that
 * update the view. The static helpers let other classes reach the private presenter and pass a
 * tapped row on to YlSearchActivity.search.
 */
package com.draralio.sdk.ui.search.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.common.ui.recycle.YLRecyclerAdapter;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.search.YlSearchActivity;
import com.draralio.sdk.ylad.engine.IYLAdEngine;

import java.util.ArrayList;
import java.util.List;

/** The search history: earlier keywords in two columns; a tap searches one again. */
public class SearchHistoryFragment extends Fragment {
    /**
     * It is final and created with the fragment, so presenterOf never returns null, even before
     * the view exists.
     */
    private final HistoryPresenter presenter = new HistoryPresenter();
    private YLRecyclerAdapter adapter;
    private View clearAll;
    private ViewGroup adContainer;

    public static YLPresenter presenterOf(SearchHistoryFragment fragment) {
        return fragment.presenter;
    }

    /**
     * This works only when the host is YlSearchActivity, because any other host makes the cast
     * throw ClassCastException. A detached fragment makes requireActivity throw
     * IllegalStateException.
     */
    public static void notifySearchResult(SearchHistoryFragment fragment, HistoryEntity entity) {
        ((YlSearchActivity) fragment.requireActivity()).search(entity.getHistory());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yl_fragment_search_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.yl_history_list);
        // The keyword at position i goes to column i % 2; for example, the fifth keyword (i = 4)
        // starts the third row on the left.
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.addItemDecoration(new HistorySpaceDecoration(this));
        adapter = new YLRecyclerAdapter().register(HistoryEntity.class, new HistoryViewHolderCreator(this));
        adapter.setOnItemClickListener(new HistoryItemClickListener(this));
        list.setAdapter(adapter);
        clearAll = view.findViewById(R.id.yl_clear_all);
        clearAll.setOnClickListener(new ClearAllClickListener(this));
        adContainer = view.findViewById(R.id.yl_history_ad);
        // Attach and initData run after adapter, clearAll and adContainer are assigned, so the
        // view methods below find those fields set when called from them.
        presenter.attach(this, new HistoryModel());
        presenter.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown follows onDestroyView rather than onDestroy, to match the attach in
        // onViewCreated.
        presenter.onDestroy();
    }

    public void requestFeedAd(IYLAdEngine engine) {
        // The engine is handed the container from the layout and places the ad in it.
        engine.request(adContainer);
    }

    public void notifyDataChanged(List<HistoryEntity> list) {
        // A null list becomes an empty one, so the adapter clears its rows instead of receiving
        // null.
        adapter.setDataList(list == null ? new ArrayList<>() : list);
    }

    public void showClearAll(boolean show) {
        clearAll.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
