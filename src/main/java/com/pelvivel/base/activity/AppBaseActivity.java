package com.pelvivel.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.base.app.BaseMainApp;

import javax.inject.Inject;

import unnamed.AppComponent;

/**
 * A screen with an injected presenter: its component is set up, then its layout is set, then its data is loaded.
 */
public abstract class AppBaseActivity<P> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    @Inject
    public P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(((BaseMainApp) getApplication()).getAppComponent());
        setContentView(initView(savedInstanceState));
        initData(savedInstanceState);
    }

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);
}
