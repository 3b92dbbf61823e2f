/*
 * Shows one health item as a web page. initData injects the routed item, sets up the toolbar with
 * back and share buttons, builds the page URL, adds a WebView, and records the item as studied.
 * The WebView field is shared by page loading, back navigation and teardown.
 */
package com.tool.superfire.video.health.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvivel.base.activity.AppBaseActivity
import com.pelvivel.beauty.db.entity.HealthStudyDoneEntity
import com.pelvivel.webpage.web.LoadingWebView
import com.tool.superfire.video.health.R
import com.tool.superfire.video.health.entity.HealthEntity
import com.tool.superfire.video.health.entity.HealthInfoEntity
import com.tool.superfire.video.health.mvp.presenter.HealthInfoPresenter
import java.lang.ref.WeakReference
import kotlin.jvm.JvmField
import unnamed.AppComponent
import unnamed.BackClickListener
import unnamed.ContractHost
import unnamed.FragmentModule
import unnamed.HealthComponent
import unnamed.HealthInfoContract
import unnamed.ShareClickListener
import unnamed.StatusBarHelper
import unnamed.StudyRecordManager
import unnamed.UrlConfig

/**
 * 干货详情
 */
@Route(path = "/health/detail")
class HealthInfoActivity : AppBaseActivity<HealthInfoPresenter?>(), ContractHost.ErrorListener, HealthInfoContract.View {


    /**
     * Filled by ARouter's inject in initData from the extra named health_info. It stays null if
     * the route carried no such extra, and setStudied then saves nothing.
     */
    @Autowired(name = "health_info")
    @JvmField
    var mInfo: HealthEntity? = null

    var mLoadingWebView: LoadingWebView? = null
    /**
     * Built in initData. onBackPressed compares the WebView's current URL with it to decide
     * whether to close the screen.
     */
    var mUrl: String = ""

    /**
     * ARouter's inject must run before mUrl is built from mInfo, and mUrl must be set before
     * initWeb loads it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        val toolbarRight: AppCompatTextView = findViewById(R.id.tv_common_right)
        toolbarRight.visibility = View.GONE
        val title: AppCompatTextView = findViewById(R.id.tv_common_title)
        title.text = "详情"
        val rightImage: AppCompatImageView = findViewById(R.id.iv_common_right)
        rightImage.visibility = View.VISIBLE
        rightImage.setImageResource(R.mipmap.common_ic_wx_share)
        val toolbarLeft: AppCompatImageView = findViewById(R.id.iv_common_back)
        toolbarLeft.setOnClickListener(BackClickListener(this))

        // Plain concatenation with no separator: if baseUrl() returns P and the id is 42, mUrl is
        // P42.
        mUrl = UrlConfig.baseUrl() + mInfo?.id
        rightImage.setOnClickListener(ShareClickListener(this))
        initWeb()
        setStudied()
    }

    /**
     * The WebView is created in code and sized to fill its container. loadAutoLoginUrl is called
     * before loadWebUrl opens the item page.
     */
    private fun initWeb() {
        val contextWeakRef = WeakReference(this)
        mLoadingWebView = LoadingWebView(contextWeakRef.get())
        mLoadingWebView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<FrameLayout>(R.id.lay_webview_container).addView(mLoadingWebView)
        mLoadingWebView?.loadAutoLoginUrl()
        mLoadingWebView?.loadWebUrl(mUrl)
        mLoadingWebView?.addJavascriptInterface(NativeJsBridge(), "native")
    }

    /**
     * Copies the item's cover, remark, id, source and title into a record and saves it each time
     * the screen is set up.
     */
    private fun setStudied() {
        mInfo?.let {
            val healthStudyDoneEntity = HealthStudyDoneEntity()
            healthStudyDoneEntity.cover = it.cover
            healthStudyDoneEntity.remark = it.remark
            healthStudyDoneEntity.resourceId = it.id
            healthStudyDoneEntity.sourceImage = it.source
            healthStudyDoneEntity.title = it.title
            StudyRecordManager.save(healthStudyDoneEntity)
        }

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.health_activity_detail
    }

    /**
     * The WebView is removed from its parent before it is destroyed. The field is then cleared so
     * onBackPressed sees null.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mLoadingWebView != null) {
            val parent = mLoadingWebView?.parent as ViewGroup
            parent.removeView(mLoadingWebView)
            mLoadingWebView?.destroyWebView()
            mLoadingWebView = null
        }
    }

    /**
     * The status bar styling is applied again on every resume, so it is restored whenever the
     * screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        StatusBarHelper.setLightMode(this, true)
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setStatusBarColor(this, resources.getColor(R.color.white))
    }

    /**
     * Builds the health component from the app component, this activity and a FragmentModule, then
     * injects this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        HealthComponent.builder()
            .appComponent(appComponent)
            .activity(this)
            .adModule(FragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onFeedDetailResp(success: Boolean, datas: HealthInfoEntity?, msg: String) {
    }

    /**
     * Closes the screen when the WebView still shows mUrl. Otherwise it steps back in the WebView
     * history, and closes only when there is no history left. For example, after a link is
     * followed from mUrl, the first back returns to mUrl and the second closes the activity.
     */
    override fun onBackPressed() {
        if (mLoadingWebView == null) {
            return
        }
        if (!TextUtils.isEmpty(mLoadingWebView!!.url) && mLoadingWebView!!.url == mUrl) {
            super.onBackPressed()
        } else {
            if (mLoadingWebView!!.canGoBack()) {
                mLoadingWebView!!.visibility = View.VISIBLE
                mLoadingWebView!!.goBack()
            } else {
                super.onBackPressed()
            }
        }

    }

    internal class NativeJsBridge

}
