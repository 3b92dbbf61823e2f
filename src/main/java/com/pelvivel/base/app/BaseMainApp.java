/*
 * Stores the application as a static context. In onCreate it builds one Gson, AppManager,
 * RxErrorHandler and RepositoryManager and exposes them through an anonymous AppComponent. Screens
 * read that component through getAppComponent to inject their presenters. ARouter is initialised
 * last, after the component exists.
 */
package com.pelvivel.base.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppComponent;
import unnamed.AppManager;
import unnamed.RepositoryManager;

/**
 * The Application: holds the app context, builds the AppComponent that screens inject from, and starts the router.
 */
public class BaseMainApp extends Application {
    /**
     * Only the Application itself is stored here, and it lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    private AppComponent mAppComponent;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        Gson gson = new Gson();
        AppManager appManager = new AppManager();
        RxErrorHandler rxErrorHandler = new RxErrorHandler();
        RepositoryManager repositoryManager = new RepositoryManager(this, gson);
        // Each getter returns the same instance created above, so every caller shares one Gson,
        // one AppManager and so on.
        mAppComponent = new AppComponent() {
            @Override
            public Application application() {
                return BaseMainApp.this;
            }

            @Override
            public AppManager appManager() {
                return appManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }

            @Override
            public RepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public Gson gson() {
                return gson;
            }
        };
        ARouter.init(this);
    }

    public AppComponent getAppComponent() {
        // This is null before onCreate. AppBaseActivity and LazyLoadAppFragment cast the
        // Application to this class to reach it.
        return mAppComponent;
    }
}
