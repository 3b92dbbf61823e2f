/*
 * Runs the home screen: a bottom bar of up to three tabs over a pager that does not swipe, plus
 * the ad flows around it. initTabView reads the stored tab configuration and fills tabPageIdList
 * in the order of the enabled tabs. setTabSelectStatus then keeps mCurrTabIndex, the pager page
 * and the bar icons in step. Ads go through the injected adPresenter, and its load, close and
 * click callbacks chain the positions: a "home_cp" popup first, then a "push" float ad once that
 * popup closes, is clicked or fails to load. The back key drives the "quit" exit popup, while
 * isPublicDialogShow holds back the CP and push requests as long as another dialog is up.
 */
package com.pelvivel.beauty.home.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter

import com.adlib.model.AdInfoModel
import com.adlib.model.AdRequestParams
import com.adlib.widget.AdCustomerTemplateView
import com.adlib.widget.floatview.AdFloatAutoShowView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.applog.tracker.Tracker
import com.pelvivel.base.activity.AppBaseActivity
import com.pelvivel.beauty.ad.mvp.presenter.AdPresenter
import com.pelvivel.beauty.biz.bean.ARouterParamsBean
import com.pelvivel.beauty.home.R
import com.pelvivel.beauty.home.entity.TabConfigBean
import com.pelvivel.beauty.home.entity.TabInfoBean
import com.pelvivel.beauty.home.presenter.HomeActivityPresenter
import com.pelvivel.beauty.home.ui.adapter.HomeActivityPagerAdapter
import com.pelvivel.common.ui.widget.NoScrollViewPager
import com.pelvivel.outapp.cp.AdPopupWindow
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlin.jvm.JvmField

import unnamed.AdCallbackHelper
import unnamed.AdPositionChecker
import unnamed.AdStyleFactory
import unnamed.AdViewCloseListener
import unnamed.AppComponent
import unnamed.ContractHost
import unnamed.EventBusRegistry
import unnamed.EventTracker
import unnamed.ExitCallback
import unnamed.ExitManager
import unnamed.ExitPopupWindow
import unnamed.FragmentModule
import unnamed.HomeComponent
import unnamed.HomeContract
import unnamed.ImageLoader
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.OnAdPopupDismissListener
import unnamed.OverlayPermissionHelper
import unnamed.PermissionCallback
import unnamed.PermissionResultConsumer
import unnamed.PushAdCallback
import unnamed.PushAdRetryTask
import unnamed.PushParser
import unnamed.ResourceHelper
import unnamed.SessionManager
import unnamed.SpUtils
import unnamed.StartupHelper
import unnamed.StatusBarHelper
import unnamed.ToastUtils
import unnamed.UpdateCallback
import unnamed.UpdateManager
import unnamed.VersionChecker
import unnamed.ViewStateHelper
import unnamed.WallpaperGuideCallback
import unnamed.WallpaperGuideHelper
import unnamed.WebNavigator
import unnamed.DelayedInitTask
import unnamed.DelayedPermissionTask

@Route(path = "/home/home_activity")
class HomeActivity :
    AppBaseActivity<HomeActivityPresenter>(),
    HomeContract.HomeView,
    ContractHost.ErrorListener,
    View.OnClickListener {

    /**
     * Bound to the main looper, so the start-up tasks and the push retry posted here run on the UI
     * thread.
     */
    private var mUIHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Pager position and key into tabPageIdList. It starts at 0, the first enabled tab, and is
     * saved under "mCurrIndex" so it survives recreation.
     */
    private var mCurrTabIndex = 0

    /**
     * Filled by the component built in setupActivityComponent. Every ad request calls it with a
     * safe call, so a request is silently skipped while it is still null.
     */
    @JvmField
    @Inject
    var adPresenter: AdPresenter? = null

    /**
     * CP 广告
     */
    private var mCpAdPopupWindow: AdPopupWindow? = null

    /**
     * 退出广告
     */
    private var exitPopupWindow: ExitPopupWindow? = null
    /**
     * Holds a "quit" ad that loaded before the exit popup existed. showExitAdPop shows it once and
     * then clears it.
     */
    private var exitAdCacheView: AdCustomerTemplateView? = null

    private var mBaseFragmentPagerAdapter: HomeActivityPagerAdapter? = null
    /**
     * Keys are assigned as the map's current size, so they run 0..n-1 in the order index, laoge,
     * jiankangshenghuo over the enabled tabs. For example, with only index and jiankangshenghuo
     * open, the keys are 0 and 1.
     */
    private val tabPageIdList = hashMapOf<Int, TabInfoBean>()
    private var tabConfigBean: TabConfigBean? = null
    private val compositeDisposable = CompositeDisposable()
    private var mRxPermissions: RxPermissions? = null
    /**
     * Set true when gotoWallpaperGuide shows its guide, and cleared in onActivityResult and
     * onDestroy. While it is true, the CP ad and the follow-up push ad are not requested.
     */
    var isPublicDialogShow = false
    /**
     * 当前已请求权限的次数
     */
    private var curPermissionCount = 0

    /**
     * Builds the home component and injects this activity, which is what sets adPresenter. Any ad
     * request made before this runs does nothing.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        HomeComponent
            .builder()
            .appComponent(appComponent)
            .adModule(FragmentModule(this))
            .activity(this)
            .build()
            .inject(this)
    }

    /**
     * Tabs are built first so that tabPageIdList is filled before any selection. The CP ad is
     * requested only if no other dialog is marked as showing, and the delayed tasks are queued
     * last.
     */
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarHelper.init(this)
        StatusBarHelper.setColor(this, ResourceHelper.getColor(R.color.transparent))
        initTabView()
        checkPermissions()
        // 请求CP广告
        if (!isPublicDialogShow) {
            requestCpAd()
        }
        delayInit()
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_home

    /**
     * Any customizable ad view is styled with white and theme colors first, whatever its position.
     * The position then picks the branch, and positions other than quit, home_cp and push are only
     * styled.
     */
    override fun onAdLoadSuccess(adInfoModel: AdInfoModel?) {
        Logger.debug(TAG, "!--->onAdLoadSuccess---100----")
        val adView = adInfoModel?.view
        if (adView != null) {
            if (adView.isStyleCustomizable()) {
                val adStyle = AdStyleFactory.createStyle(Color.WHITE, resources.getColor(R.color.white),
                    resources.getColor(R.color.color_wx_theme), resources.getColor(R.color.color_wx_theme), false)
                adView.setAdStyle(adStyle)
            }
        }
        // 退出广告
        if (AdPositionChecker.isPosition(adInfoModel, "quit")) {
            Logger.debug(TAG, "!--->onAdLoadSuccess---200----")
            adView?.setAttacheViewAd(false)
            if (exitPopupWindow != null) {
                exitPopupWindow?.showAd(adView)
            } else {
                exitAdCacheView = adView
            }
            adView?.setOnViewCloseListener(AdViewCloseListener(this))
        } else if (AdPositionChecker.isPosition(adInfoModel, "home_cp")) {
            Logger.debug(TAG, "!--->onAdLoadSuccess---cp----")
            // An exception while showing the CP popup is only printed. That path neither closes
            // nor fails the ad, so no push ad follows from it.
            try {
                showCPAd(adInfoModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (AdPositionChecker.isPosition(adInfoModel, "push")) {
            Logger.debug(TAG, "!--->onAdLoadSuccess---push----")
            // Push ads are not kept in a field; they go straight to the floating auto-show view.
            showPushAd(adInfoModel!!)
        }
    }

    /**
     * A failed home_cp load falls through to the push ad, unless a dialog is marked as showing. A
     * failed push load is retried through PushAdRetryTask after 1400 ms. Failures at any other
     * position, quit included, are only logged.
     */
    override fun onAdLoadFailed(adPosition: String?, errorCode: String?, errorMsg: String?) {
        Logger.error(
            TAG,
            "!--->onAdLoadFailed---adPosition：$adPosition; errorCode:$errorCode; errorMsg:$errorMsg; isPublicDialogShow:$isPublicDialogShow"
        )
        if (TextUtils.equals(adPosition, "home_cp")) {
            if (!isPublicDialogShow) {
                requestPushAd()
            }
        } else if (TextUtils.equals(adPosition, "push")) {
            mUIHandler.postDelayed(PushAdRetryTask(this), 1400L)
        }
    }

    /**
     * Closing the CP ad dismisses the popup and nulls the field, so the next CP ad builds a new
     * popup. It then moves on to the push ad. Every position first goes through AdCallbackHelper.
     */
    override fun onAdClosed(adInfoModel: AdInfoModel?) {
        AdCallbackHelper.onAdClosed(this, adInfoModel)
        Logger.debug(TAG, "!--->onAdClosed-----------")
        if (AdPositionChecker.isPosition(adInfoModel, "home_cp")) {
            mCpAdPopupWindow?.dismiss()
            mCpAdPopupWindow = null
            if (!isPublicDialogShow) {
                requestPushAd()
            }
        }
    }

    /**
     * A CP click is handled like a close. A quit click dismisses the exit popup and drops it, so
     * the next back press builds a new one.
     */
    override fun onAdClicked(adInfoModel: AdInfoModel?) {
        if (AdPositionChecker.isPosition(adInfoModel, "home_cp")) {
            mCpAdPopupWindow?.dismiss()
            mCpAdPopupWindow = null;
            if (!isPublicDialogShow) {
                requestPushAd()
            }
        } else if (AdPositionChecker.isPosition(adInfoModel, "quit")) {
            // 退出关闭
            exitPopupWindow?.dismiss()
            exitPopupWindow = null
        }
    }

    /**
     * This and the next two callbacks only forward to AdCallbackHelper with this activity.
     */
    override fun onAdTick(tick: Long) {
        AdCallbackHelper.onAdTick(this, tick)
    }

    override fun onAdVideoComplete(model: AdInfoModel) {
        AdCallbackHelper.onAdVideoComplete(this, model)
    }

    override fun onAdIdInitComplete(ready: Boolean) {
        AdCallbackHelper.onAdIdInitComplete(this, ready)
    }

    /**
     * The click is reported to Tracker before the view id is mapped to a pager index.
     */
    override fun onClick(v: View?) {
        Tracker.onClick(v)
        when (v?.id) {
            R.id.ll_tab_dance -> {
                setTabSelectStatus(0, R.color.white)
                EventTracker.trackEvent("底部TAB1_好兔")
            }

            R.id.ll_tab_music -> {
                var index = 0
                // The music tab's index depends on whether the index tab is open: 1 when it is, 0
                // when it is not, because laoge then takes key 0.
                if (tabConfigBean != null && tabConfigBean!!.index != null && tabConfigBean!!.index!!.isOpen) {
                    index = 1
                }
                setTabSelectStatus(index, R.color.white)
                EventTracker.trackEvent("底部TAB2")
            }

            R.id.ll_tab_health -> {
                // The health tab is always the last key. For example, with three tabs it is 2, and
                // with only health enabled it is 0.
                var index = tabPageIdList.size - 1
                setTabSelectStatus(index, R.color.white)
                EventTracker.trackEvent("底部TAB3")
            }
        }
    }

    /**
     * Sends the user to the launcher home screen in a new task. If the start throws, the error is
     * only printed.
     */
    fun backDesktop() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns early while the activity is finishing or destroyed, or when VersionChecker.canCheck
     * says no. The update check runs only once READ_EXTERNAL_STORAGE is granted.
     */
    fun checkVersionInfo() {
        if (!isDestroyed && !isFinishing) {
            if (!VersionChecker.canCheck()) {
                return
            }
            Logger.debug(TAG, "!--->checkVersionInfo---0--")
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                UpdateManager.getInstance().checkUpdate(this, false, UpdateCallback(this))
            }
        }
    }

    fun gotoWallpaperGuide() {
        try {
            // The flag is raised only when showGuide reports the guide was shown. An exception is
            // printed and leaves the flag unchanged.
            if (WallpaperGuideHelper.showGuide(this, WallpaperGuideCallback(this))) {
                isPublicDialogShow = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both delays count from this call. DelayedInitTask runs after 100 ms and
     * DelayedPermissionTask after 2500 ms, on the main looper.
     */
    private fun delayInit() {
        mUIHandler.postDelayed(DelayedInitTask(this), 100L)
        mUIHandler.postDelayed(DelayedPermissionTask(this), 2500L)
    }

    /**
     * Each call replaces mRxPermissions with a new instance. When both READ_EXTERNAL_STORAGE and
     * READ_PHONE_STATE are granted, StartupHelper starts at once. Otherwise the two listed
     * permissions are requested, and requestEach emits one result per permission to
     * PermissionResultConsumer.
     */
    fun initPermission() {
        mRxPermissions = RxPermissions(this)
        val callback = PermissionCallback(this)
        mRxPermissions?.let { rxPermissions ->
            val storePermission = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            val phonePermission = rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
            if (storePermission && phonePermission) {
                StartupHelper.start(applicationContext)
            } else {
                val subscribe = rxPermissions.requestEach(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
                )
                    .subscribe(PermissionResultConsumer(this, callback))
                // The subscription is kept in compositeDisposable, which onDestroy disposes.
                compositeDisposable.add(subscribe)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 22 is handled; every other code just reaches super. This path clears
        // the dialog flag, reports the overlay result by toast and event, and then, if the
        // activity is still alive, continues with initPermission.
        if (requestCode == 22) {
            isPublicDialogShow = false
            if (OverlayPermissionHelper.canDraw(this)) {
                ToastUtils.show("设置成功")
                EventTracker.trackSuccess()
            } else {
                EventTracker.trackFailure()
            }
            if (!isFinishing && !isDestroyed) {
                // 请求存储与手机信息权限
                initPermission()
            }
        }
    }

    /**
     * 检测权限
     */
    private fun checkPermissions() {
        // Only creates the RxPermissions instance; nothing is requested here, and initPermission
        // later replaces it.
        mRxPermissions = RxPermissions(this)
    }

    /**
     * 初始化底部导航栏
     */
    private fun initTabView() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
        // RESUMED; the other pages stop at STARTED.
        mBaseFragmentPagerAdapter = HomeActivityPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

        tabConfigBean = try {
            // The default configuration, serialized to JSON, is the fallback for a missing
            // "tab_config" entry. A parse exception falls back to the same default object.
            val json = SpUtils.getString("tab_config", JsonUtils.toJson(TabConfigBean.createDefault()))
            JsonUtils.fromJson(json, TabConfigBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            TabConfigBean.createDefault()
        }

        // Each enabled tab takes the next key, and its bar item is shown, titled and wired to
        // onClick. Disabled tabs keep whatever visibility the layout gives them.
        if (tabConfigBean?.index?.isOpen == true) {
            tabPageIdList[tabPageIdList.size] = tabConfigBean?.index!!
            val tabDance = findViewById<LinearLayout>(R.id.ll_tab_dance)
            tabDance.visibility = View.VISIBLE
            val danceTextName = findViewById<TextView>(R.id.tv_tab_dacne)
            danceTextName.text = tabConfigBean?.index!!.title
            findViewById<LinearLayout>(R.id.ll_tab_dance).setOnClickListener(this)
        }

        if (tabConfigBean?.laoge?.isOpen == true) {
            tabPageIdList[tabPageIdList.size] = tabConfigBean?.laoge!!
            val tabMusic = findViewById<LinearLayout>(R.id.ll_tab_music)
            tabMusic.visibility = View.VISIBLE
            val musicTextName = findViewById<TextView>(R.id.tv_tab_music)
            musicTextName.text = tabConfigBean?.laoge!!.title
            findViewById<LinearLayout>(R.id.ll_tab_music).setOnClickListener(this)
        }
        if (tabConfigBean?.jiankangshenghuo?.isOpen == true) {
            tabPageIdList[tabPageIdList.size] = tabConfigBean?.jiankangshenghuo!!
            val tabHealth = findViewById<LinearLayout>(R.id.ll_tab_health)
            tabHealth.visibility = View.VISIBLE
            val healthTextName = findViewById<TextView>(R.id.tv_tab_health)
            healthTextName.text = tabConfigBean?.jiankangshenghuo!!.title
            findViewById<LinearLayout>(R.id.ll_tab_health).setOnClickListener(this)
        }

        // The adapter gets the finished map. offscreenPageLimit equals the tab count, so the pager
        // keeps every page alive.
        mBaseFragmentPagerAdapter?.setList(tabPageIdList)
        if (findViewById<NoScrollViewPager?>(R.id.viewPager) != null) {
            findViewById<NoScrollViewPager>(R.id.viewPager).offscreenPageLimit = tabPageIdList.size
            findViewById<NoScrollViewPager>(R.id.viewPager).adapter = mBaseFragmentPagerAdapter
            findViewById<NoScrollViewPager>(R.id.viewPager).currentItem = mCurrTabIndex
        }
        // On a fresh start mCurrTabIndex is 0, so the first enabled tab is highlighted.
        setTabSelectStatus(mCurrTabIndex, R.color.white)
    }

    /**
     * setTabSelectStatus 匹配tab
     */
    private fun setTabSelectStatus(selectedPosition: Int, colorResId: Int) {
        // The index is stored and the pager moved before the range check runs. An out-of-range
        // index, such as 2 with two tabs, still moves mCurrTabIndex but highlights nothing.
        mCurrTabIndex = selectedPosition
        if (findViewById<NoScrollViewPager?>(R.id.viewPager) != null) {
            findViewById<NoScrollViewPager>(R.id.viewPager).currentItem = mCurrTabIndex
        }
        val tabLayout = findViewById<LinearLayout?>(R.id.tabLayout)
        // Every caller in this activity passes white as the bar background.
        tabLayout?.setBackgroundColor(ContextCompat.getColor(this, colorResId))
        // 设置选中
        if (selectedPosition in 0 until tabPageIdList.size) {
            tabPageIdList[selectedPosition]?.let {
                setSelect(it)
            }
        }
    }

    /**
     * The selected tab loads its backgroundUrl and the other two load their iconUrl, each falling
     * back to its selector drawable on a load error. The isSelected flags on text and image mark
     * only the chosen tab. An unknown tabType changes nothing.
     */
    private fun setSelect(item: TabInfoBean) {
        when (item.tabType) {
            "index" -> {
                ImageLoader.with(this).load(tabConfigBean?.index?.backgroundUrl).error(R.drawable.home_tab_dance_selector).into(findViewById(R.id.iv_tab_dance))
                ImageLoader.with(this).load(tabConfigBean?.laoge?.iconUrl).error(R.drawable.home_tab_music_selector).into(findViewById(R.id.iv_tab_music))
                ImageLoader.with(this).load(tabConfigBean?.jiankangshenghuo?.iconUrl).error(R.drawable.home_tab_health_selector).into(findViewById(R.id.iv_tab_health))
                findViewById<TextView>(R.id.tv_tab_dacne).isSelected = true
                findViewById<TextView>(R.id.tv_tab_music).isSelected = false
                findViewById<TextView>(R.id.tv_tab_health).isSelected = false
                findViewById<ImageView>(R.id.iv_tab_dance).isSelected = true
                findViewById<ImageView>(R.id.iv_tab_music).isSelected = false
                findViewById<ImageView>(R.id.iv_tab_health).isSelected = false
            }

            "laoge" -> {
                ImageLoader.with(this).load(tabConfigBean?.index?.iconUrl).error(R.drawable.home_tab_dance_selector).into(findViewById(R.id.iv_tab_dance))
                ImageLoader.with(this).load(tabConfigBean?.laoge?.backgroundUrl).error(R.drawable.home_tab_music_selector).into(findViewById(R.id.iv_tab_music))
                ImageLoader.with(this).load(tabConfigBean?.jiankangshenghuo?.iconUrl).error(R.drawable.home_tab_health_selector).into(findViewById(R.id.iv_tab_health))
                findViewById<TextView>(R.id.tv_tab_dacne).isSelected = false
                findViewById<TextView>(R.id.tv_tab_music).isSelected = true
                findViewById<TextView>(R.id.tv_tab_health).isSelected = false
                findViewById<ImageView>(R.id.iv_tab_dance).isSelected = false
                findViewById<ImageView>(R.id.iv_tab_music).isSelected = true
                findViewById<ImageView>(R.id.iv_tab_health).isSelected = false
            }

            "jiankangshenghuo" -> {
                ImageLoader.with(this).load(tabConfigBean?.index?.iconUrl).error(R.drawable.home_tab_dance_selector).into(findViewById(R.id.iv_tab_dance))
                ImageLoader.with(this).load(tabConfigBean?.laoge?.iconUrl).error(R.drawable.home_tab_music_selector).into(findViewById(R.id.iv_tab_music))
                ImageLoader.with(this).load(tabConfigBean?.jiankangshenghuo?.backgroundUrl).error(R.drawable.home_tab_health_selector).into(findViewById(R.id.iv_tab_health))
                findViewById<TextView>(R.id.tv_tab_dacne).isSelected = false
                findViewById<TextView>(R.id.tv_tab_music).isSelected = false
                findViewById<TextView>(R.id.tv_tab_health).isSelected = true
                findViewById<ImageView>(R.id.iv_tab_dance).isSelected = false
                findViewById<ImageView>(R.id.iv_tab_music).isSelected = false
                findViewById<ImageView>(R.id.iv_tab_health).isSelected = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tab index is restored from the "mCurrIndex" key written in onSaveInstanceState; the
        // pager moves to it and the bar highlights it, as a tab click does.
        if (savedInstanceState != null) {
            setTabSelectStatus(savedInstanceState.getInt("mCurrIndex"), R.color.white)
        }
        // The launch intent takes the same routing as later intents in onNewIntent.
        jump(intent)
        EventBusRegistry.register(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            jump(this)
        }
    }

    /**
     * Router params under "key_ar_params" win. Only when they are absent is the intent read as a
     * push.
     */
    private fun jump(intent: Intent?) {
        intent?.apply {
            // 有路由参数走路由跳转，否则按推送参数跳转
            val arParamsBean = getParcelableExtra<ARouterParamsBean>("key_ar_params")
            if (arParamsBean != null) {
                jumpByARouter(arParamsBean)
            } else {
                jumpByPush(this)
            }
        }
    }

    private fun jumpByARouter(params: ARouterParamsBean) {
        // Only the web route is handled; any other path is ignored.
        when (params.getRouterPath()) {
            "/web/web_activity" -> {
                WebNavigator.openWeb(params.getWebUrl(), params.getWebTitle())
            }
        }
    }

    private fun jumpByPush(intent: Intent?) {
        if (intent == null) {
            return
        }
        // Returns when parsing yields no data or no push bean. A page_id of "yuansheng" selects
        // tab 0, "sanfang" opens the URL only if it is non-empty, and any other value is ignored.
        val dataBean = PushParser.parse(this, intent)
        val myPushBean = dataBean?.getMyPushBean() ?: return
        val pageId = myPushBean.page_id
        when (pageId) {
            "yuansheng" -> {
                // 跳转原生tab页
                setTabSelectStatus(0, R.color.white)
            }

            "sanfang" -> {
                // 跳转第三方url
                if (!TextUtils.isEmpty(myPushBean.url)) {
                    WebNavigator.openWeb(myPushBean.url, myPushBean.title)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to restore the selected tab.
        outState.putInt("mCurrIndex", mCurrTabIndex)
    }

    /**
     * The result arrives in the home_cp branches of the ad callbacks.
     */
    private fun requestCpAd() {
        adPresenter?.showAd(
            AdRequestParams(
                AdRequestParams.Builder()
                    .setAdPosition("home_cp")
                    .setActivity(this)
            )
        )
    }

    private fun showCPAd(adInfoModel: AdInfoModel?) {
        // A model without a view returns silently, so no popup is created.
        adInfoModel ?: return
        adInfoModel.view ?: return
        val adView = adInfoModel.view
        adView.setAttacheViewAd(false)
        // The first CP ad creates and shows the popup. Later CP ads only replace its view while it
        // is still showing, otherwise they are not displayed. onAdClicked and onAdClosed clear the
        // field so the next CP ad builds a new popup.
        if (mCpAdPopupWindow == null) {
            mCpAdPopupWindow = AdPopupWindow()
            mCpAdPopupWindow?.showDialog(supportFragmentManager)
            mCpAdPopupWindow?.showAdView(adInfoModel)
            mCpAdPopupWindow?.setOnDismissListener(OnAdPopupDismissListener(this))
        } else {
            if (mCpAdPopupWindow?.isShowing == true) {
                mCpAdPopupWindow?.showAdView(adInfoModel)
            }
        }
    }

    /**
     * The back press is handed to ExitManager with the "quit" position and an ExitCallback bound
     * to this activity.
     */
    private fun backAction() {
        ExitManager.request("quit", ExitCallback(this))
    }

    /**
     * 请求退出广告
     */
    fun requestQuitAd() {
        // The loaded ad reaches the quit branch of onAdLoadSuccess. Because showExitAdPop creates
        // the popup before calling this, the ad normally goes straight into it.
        Logger.debug(TAG, "!--->requestQuitAd-------")
        val params = AdRequestParams.Builder()
            .setActivity(this)
            .setAdPosition("quit")
            .build()
        adPresenter?.showAd(params)
    }

    /**
     * 展示退出广告
     */
    fun showExitAdPop() {
        Logger.debug(TAG, "!--->showExitAdPop-------")
        // The popup is created lazily and reused until a quit click drops it. A cached ad is used
        // once; otherwise a new one is requested. The popup is shown at the decor view right away,
        // even before its ad arrives.
        if (exitPopupWindow == null) {
            exitPopupWindow = ExitPopupWindow(this)
        }
        if (exitAdCacheView == null) {
            requestQuitAd()
        } else {
            exitPopupWindow?.showAd(exitAdCacheView)
            exitAdCacheView = null
        }
        exitPopupWindow?.showAt(window.decorView)
    }

    fun requestPushAd() {
        // Called after the CP ad closes, is clicked or fails, and again by the retry task after a
        // failed push load.
        Logger.debug(TAG, "!--->AD -- requestPushAd-----------")
        adPresenter?.showAd(
            AdRequestParams(
                AdRequestParams.Builder()
                    .setAdPosition("push")
                    .setActivity(this)
            )
        )
    }

    /**
     * 展示 push 位广告
     */
    private fun showPushAd(adInfoModel: AdInfoModel) {
        // The float view gets a PushAdCallback bound to this activity.
        AdFloatAutoShowView.show(adInfoModel.view, PushAdCallback(this))
    }

    override fun onDestroy() {
        // The flag is cleared before teardown, and the event bus registration made in onCreate and
        // the permission subscription are released here.
        isPublicDialogShow = false
        // A disposed CompositeDisposable stays disposed, and RxJava disposes anything added to it
        // later at once.
        compositeDisposable.dispose()
        super.onDestroy()
        SessionManager.release()
        EventBusRegistry.unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed, so it never reaches the default finish. A press with
        // the exit popup open closes the popup, and any other press goes to backAction. Other keys
        // go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPopupWindow?.isShowing == true) {
                exitPopupWindow?.dismiss()
            } else {
                backAction()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * These view callbacks delegate to ViewStateHelper with this activity and keep no state here.
     */
    override fun showToast(message: String) {
        ViewStateHelper.showToast(this, message)
    }

    override fun onWallpaperGuideDismissed() {
        ViewStateHelper.dismissWallpaperGuide(this)
    }

    override fun onPermissionDenied() {
        ViewStateHelper.showPermissionDenied(this)
    }

    override fun onAdPopupDismissed() {
        ViewStateHelper.dismissAdPopup(this)
    }
}
