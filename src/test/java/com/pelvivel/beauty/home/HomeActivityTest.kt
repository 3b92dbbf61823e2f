/*
 * Robolectric tests of the home screen: its bottom tabs and the stored tab config, keeping the tab
 * across recreation, the order of the ad popup and the floating ad, the back-key exit popup,
 * permission requests, and pages opened from route and push extras. launch builds HomeActivity and
 * then advances the main looper's clock by 200 ms before returning. Ad failures are steered by the
 * AdLib.FAIL_POSITIONS system property, which the @After method clears.
 */
package com.pelvivel.beauty.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.adlib.AdLib
import com.adlib.widget.AdCustomerTemplateView
import com.draralio.sdk.ui.web.WebActivity
import com.pelvivel.beauty.biz.bean.ARouterParamsBean
import com.pelvivel.beauty.home.ui.activity.HomeActivity
import com.pelvivel.outapp.cp.AdPopupWindow
import com.tbruyelle.rxpermissions2.RxPermissions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearAdFailures() {
        System.clearProperty(AdLib.FAIL_POSITIONS)
    }

    private fun launch(intent: Intent = Intent(app, HomeActivity::class.java)): ActivityController<HomeActivity> {
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        idle(200)
        return controller
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun pager(a: Activity) = a.findViewById<ViewPager>(R.id.viewPager)

    /**
     * Returns null when no popup fragment with that tag has been added.
     */
    private fun cpPopup(a: HomeActivity) = a.supportFragmentManager.findFragmentByTag("AdPopupWindow") as AdPopupWindow?

    private fun floatingAd(a: Activity) = a.findViewById<android.view.ViewGroup>(android.R.id.content).let { c ->
        (0 until c.childCount).map { c.getChildAt(it) }.firstOrNull { it is AdCustomerTemplateView }
    }

    @Test
    fun defaultTabsShowAndClicksSwitchPageAndHighlight() {
        val a = launch().get()
        assertEquals(3, pager(a).adapter!!.count)
        assertEquals("老歌金曲", a.findViewById<android.widget.TextView>(R.id.tv_tab_music).text)
        // The first tab starts selected. Clicking a tab's layout moves the pager to that tab's
        // index (music 1, health 2) and moves the selected state onto that tab's views.
        assertTrue(a.findViewById<View>(R.id.tv_tab_dacne).isSelected)
        a.findViewById<View>(R.id.ll_tab_music).performClick()
        assertEquals(1, pager(a).currentItem)
        assertTrue(a.findViewById<View>(R.id.iv_tab_music).isSelected)
        assertFalse(a.findViewById<View>(R.id.iv_tab_dance).isSelected)
        a.findViewById<View>(R.id.ll_tab_health).performClick()
        assertEquals(2, pager(a).currentItem)
        assertTrue(a.findViewById<View>(R.id.tv_tab_health).isSelected)
    }

    @Test
    fun storedConfigClosesATabAndAnUnparsableOneFallsBack() {
        val sp = app.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        // The stored JSON closes the index tab, so two pages remain and the indices shift: music
        // becomes 0 and health 1.
        sp.edit().putString("tab_config", """{"index":{"isOpen":false,"tabType":"index"},
            "laoge":{"isOpen":true,"title":"M","tabType":"laoge"},"jiankangshenghuo":{"isOpen":true,"title":"H","tabType":"jiankangshenghuo"}}""").commit()
        var a = launch().get()
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_tab_dance).visibility)
        assertEquals(2, pager(a).adapter!!.count)
        a.findViewById<View>(R.id.ll_tab_health).performClick()
        assertEquals(1, pager(a).currentItem)
        a.findViewById<View>(R.id.ll_tab_music).performClick()
        assertEquals(0, pager(a).currentItem)
        // An unparsable config falls back to the three default tabs, with the first tab visible
        // again.
        sp.edit().putString("tab_config", "{not json").commit()
        a = launch().get()
        assertEquals(3, pager(a).adapter!!.count)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_tab_dance).visibility)
    }

    @Test
    fun recreatedHomeScreenKeepsItsTab() {
        val controller = launch()
        controller.get().findViewById<View>(R.id.ll_tab_health).performClick()
        controller.recreate()
        assertEquals(2, pager(controller.get()).currentItem)
        assertTrue(controller.get().findViewById<View>(R.id.tv_tab_health).isSelected)
        assertFalse(controller.get().findViewById<View>(R.id.tv_tab_dacne).isSelected)
        idle(200)
        // After recreation and 200 ms more, exactly one AdPopupWindow among the fragments is
        // showing, and it holds an ad view.
        val popups = controller.get().supportFragmentManager.fragments.filterIsInstance<AdPopupWindow>().filter { it.isShowing }
        assertEquals(1, popups.size)
        assertTrue((popups[0].view as android.view.ViewGroup).getChildAt(0) is AdCustomerTemplateView)
    }

    @Test
    fun cpAdThenPushAdAndAFailedPushAdIsAskedAgain() {
        // Failing the push position makes the floating ad's first load fail, so the test can check
        // that the ad is requested again later.
        System.setProperty(AdLib.FAIL_POSITIONS, "push")
        val a = launch().get()
        val popup = cpPopup(a)!!
        assertTrue(popup.isShowing)
        // The first start's wallpaper guide holds the push ad back until it closes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle(10)
        // Closing the ad inside the popup dismisses the popup. No floating ad appears yet because
        // its load failed, and once failures are cleared, 1400 ms more brings a floating ad into
        // the content view.
        val cpAd = (popup.view as android.view.ViewGroup).getChildAt(0) as AdCustomerTemplateView
        cpAd.close()
        idle(100)
        assertFalse(popup.isShowing)
        assertNull(floatingAd(a))
        System.clearProperty(AdLib.FAIL_POSITIONS)
        idle(1400)
        assertTrue(floatingAd(a) != null)
    }

    @Test
    fun backOpensTheExitPopupAndItsLeaveButtonGoesToTheLauncher() {
        val a = launch().get()
        // The first back press shows the exit popup, whose first row holds an ad, and a second
        // press closes it. The leave button, first in the second row, starts a launcher home
        // intent instead of finishing the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        idle(100)
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val root = popup.contentView as LinearLayout
        assertTrue((root.getChildAt(0) as android.view.ViewGroup).getChildAt(0) is AdCustomerTemplateView)
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertFalse(popup.isShowing)
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        ((root.getChildAt(1) as LinearLayout).getChildAt(0) as Button).performClick()
        val home = shadowOf(a).nextStartedActivity
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(a.isFinishing)
    }

    @Test
    fun permissionsAreAskedWhenMissingAndEachAnswerReachesTheCallback() {
        val a = launch().get()
        // After 2500 ms the screen opens the overlay permission settings with request code 22 and
        // raises the public-dialog flag; receiving the result clears that flag again.
        idle(2500)
        val overlay = shadowOf(a).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        assertEquals(22, overlay.requestCode)
        assertTrue(a.isPublicDialogShow)
        shadowOf(a).receiveResult(overlay.intent, Activity.RESULT_OK, null)
        assertFalse(a.isPublicDialogShow)
        val asker = a.supportFragmentManager.findFragmentByTag("RxPermissions")!!
        // One grant and one denial in the RxPermissions fragment's result are enough to show the
        // permission-denied toast.
        asker.onRequestPermissionsResult(42, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast())

        // With these permissions granted beforehand, initPermission adds no RxPermissions
        // fragment.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
        val granted = launch().get()
        granted.initPermission()
        assertNull(granted.supportFragmentManager.findFragmentByTag("RxPermissions"))
    }

    @Test
    fun routeAndPushExtrasOpenTheirPages() {
        // A route extra naming the web route opens WebActivity with the bean's url and title as
        // extras.
        val route = Intent(app, HomeActivity::class.java).putExtra("key_ar_params", ARouterParamsBean("/web/web_activity", "http://127.0.0.1/a", "A"))
        launch(route)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("http://127.0.0.1/a", web.getStringExtra(WebActivity.EXTRA_URL))
        assertEquals("A", web.getStringExtra(WebActivity.EXTRA_TITLE))

        // A push with page_id sanfang opens its url in WebActivity and an empty url opens nothing.
        // Unparsable push data is ignored, and the screen still shows its three tabs.
        launch(Intent(app, HomeActivity::class.java).putExtra("push_data", """{"page_id":"sanfang","url":"http://127.0.0.1/b","title":"B"}"""))
        assertEquals("http://127.0.0.1/b", shadowOf(app).nextStartedActivity.getStringExtra(WebActivity.EXTRA_URL))
        launch(Intent(app, HomeActivity::class.java).putExtra("push_data", """{"page_id":"sanfang","url":""}"""))
        assertNull(shadowOf(app).nextStartedActivity)
        val broken = launch(Intent(app, HomeActivity::class.java).putExtra("push_data", "{oops")).get()
        assertEquals(3, pager(broken).adapter!!.count)

        val controller = launch()
        controller.get().findViewById<View>(R.id.ll_tab_health).performClick()
        // A push with page_id yuansheng, delivered by newIntent to a running screen, switches to
        // tab 0 and moves the highlight off health.
        controller.newIntent(Intent(app, HomeActivity::class.java).putExtra("push_data", """{"page_id":"yuansheng"}"""))
        assertEquals(0, pager(controller.get()).currentItem)
        assertTrue(controller.get().findViewById<View>(R.id.tv_tab_dacne).isSelected)
        assertFalse(controller.get().findViewById<View>(R.id.tv_tab_health).isSelected)
    }
}
