package com.pelvivel.beauty.home.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvivel.beauty.home.entity.TabInfoBean;

import java.util.HashMap;
import java.util.Map;

/** One page per open tab, at the positions of the tab map, chosen by the tab's type. */
public class HomeActivityPagerAdapter extends FragmentPagerAdapter {
    private final Map<Integer, TabInfoBean> mTabs = new HashMap<>();

    public HomeActivityPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setList(Map<Integer, TabInfoBean> tabs) {
        mTabs.clear();
        mTabs.putAll(tabs);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        TabInfoBean tab = mTabs.get(position);
        String type = tab == null ? "" : tab.getTabType();
        if ("laoge".equals(type)) {
            Object page = ARouter.getInstance().build("/Music/fragment/music").navigation();
            if (page instanceof Fragment) {
                return (Fragment) page;
            }
        }
        return new Fragment();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }
}
