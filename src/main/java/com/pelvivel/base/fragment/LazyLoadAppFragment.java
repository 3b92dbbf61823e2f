package com.pelvivel.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvivel.base.app.BaseMainApp;

import org.simple.eventbus.EventBus;

import unnamed.AppComponent;

/**
 * A page with an injected presenter: the component is set up, the layout inflated, initData runs once the view
 * exists and initFetchData once, when the page first starts (before the page's own onStart work). The page is on
 * the event bus while it lives.
 */
public abstract class LazyLoadAppFragment<P> extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    public P mPresenter;
    private boolean mFetched;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(((BaseMainApp) requireActivity().getApplication()).getAppComponent());
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (!mFetched) {
            mFetched = true;
            initFetchData();
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void setupFragmentComponent(AppComponent appComponent);

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void initFetchData() {
    }
}
