/*
 * Builds the home pages from a map of positions to TabInfoBean entries, creating a fragment from a
 * tab's type when the pager asks for that position. setList replaces the map and tells the pager
 * to refresh.
 */
package com.pelvivel.beauty.home.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draralio.sdk.ui.little.YLLittleVideoFragment;
import com.pelvivel.beauty.home.entity.TabInfoBean;
import com.tool.superfire.video.health.ui.HomeHealthFragment;

import java.util.HashMap;
import java.util.Map;

/** One page per open tab, at the positions of the tab map, chosen by the tab's type. */
public class HomeActivityPagerAdapter extends FragmentPagerAdapter {
    /**
     * Keys are page positions and getCount is the map size, so the keys need to run from 0 to size
     * − 1 for every page to find its tab.
     */
    private final Map<Integer, TabInfoBean> mTabs = new HashMap<>();

    public HomeActivityPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setList(Map<Integer, TabInfoBean> tabs) {
        mTabs.clear();
        mTabs.putAll(tabs);
        // FragmentPagerAdapter reuses the fragment it already made for a position, so a changed
        // type at an existing position keeps its old page.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        TabInfoBean tab = mTabs.get(position);
        // A position with no tab gets an empty type and falls through to a blank Fragment.
        String type = tab == null ? "" : tab.getTabType();
        if ("index".equals(type)) {
            return new YLLittleVideoFragment();
        }
        if ("jiankangshenghuo".equals(type)) {
            return new HomeHealthFragment();
        }
        if ("laoge".equals(type)) {
            // The music page is built by ARouter from its route path rather than by a constructor,
            // and the result is cast to Fragment.
            return (Fragment) ARouter.getInstance().build("/Music/fragment/music").navigation();
        }
        // Unknown types and null types both end here, so the pager still gets a page.
        return new Fragment();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }
}
