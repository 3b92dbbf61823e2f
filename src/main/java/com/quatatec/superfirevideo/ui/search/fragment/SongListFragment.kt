/*
 * Shows a song list that is either one inner list page or a set of tabs, one per second-level
 * category. On the first fetch it reads its arguments; when opened from "recommended" it asks the
 * presenter for categories and waits for setSecondCategoryData, and otherwise it builds a single
 * page at once. initShowStatus then fills mFragments, hands them to a ViewPager2 adapter and, for
 * tabs, links a MagicIndicator navigator to the pager in both directions. The same mFragments list
 * is what refreshLocalData and updateSongUi fan out to.
 */
package com.quatatec.superfirevideo.ui.search.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.adlib.model.AdInfoModel
import com.pelvivel.base.fragment.LazyLoadAppFragment
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.entity.SecondCategoryBean
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.niushu.SuperMusicEvent
import com.quatatec.superfirevideo.ui.search.adapter.SongCategoryNavigatorAdapter
import com.quatatec.superfirevideo.ui.search.adapter.SongListPageAdapter
import com.quatatec.superfirevideo.ui.search.contract.SearchContract
import com.quatatec.superfirevideo.ui.search.di.component.DaggerSearchActivityComponent
import com.quatatec.superfirevideo.ui.search.presenter.SearchPresenter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import unnamed.AdCallbackHelper
import unnamed.AppComponent
import unnamed.ContractHost
import unnamed.FragmentModule
import unnamed.Logger
import unnamed.MagicIndicatorHelper
import unnamed.ViewStateHelper

class SongListFragment : LazyLoadAppFragment<SearchPresenter>(), SearchContract.View, ContractHost.ErrorListener {
    private var mCode: String? = null
    private var mSingerCode: String? = null
    private var mCategoryId: String? = null
    lateinit var mPagerAdapter: SongListPageAdapter
    /**
     * Pages behind the pager, in tab order; filled by initShowStatus and read by the two fan-out
     * methods.
     */
    val mFragments = mutableListOf<Fragment>()
    private var mFrom: String? = null
    private var mSecondCategoryList: List<SecondCategoryBean.SecondCategory>? = null
    /**
     * Picks tabs or a single page in initShowStatus; set to true only once a non-empty category
     * list has arrived.
     */
    private var mNeedShowSecondCatogery: Boolean = false
    private var mType: String? = null
    private var mTypeName: String? = null
    private var mCurSelectPosition = 0
    override fun getLayoutId(): Int {
        return R.layout.music_fragment_song_list
    }

    companion object {
        const val PAGE_SIZE = 10
        /**
         * Stores each argument under the key that dealExternalData reads back; typeName defaults
         * to empty and becomes the single page's label and part of the click event name.
         */
        fun newInstance(from: String?, singerCode: String?, code: String?, categoryId: String?, type: String?, typeName: String? = ""): SongListFragment {
            val bundle = Bundle()
            bundle.putString("intent_music_song_list_from", from)
            bundle.putString("intent_music_song_list_singer_code", singerCode)
            bundle.putString("intent_music_song_list_code", code)
            bundle.putString("intent_music_song_list_category_id", categoryId)
            bundle.putString("intent_music_song_list_category_type", type)
            bundle.putString("intent_music_song_list_category_name", typeName)
            val fragment = SongListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        Logger.log(TAG, "initData")
    }

    /**
     * Starts the argument read and the first query; initData only logs.
     */
    override fun initFetchData() {
        Logger.log(TAG, "initFetchData")
        dealExternalData()
    }

    private fun dealExternalData() {
        arguments?.apply {
            // getString with a default returns "" both for a missing key and for a stored null, so
            // these fields end up non-null whenever arguments exist.
            mFrom = getString("intent_music_song_list_from", "")
            mSingerCode = getString("intent_music_song_list_singer_code", "")
            mCode = getString("intent_music_song_list_code", "")
            mCategoryId = getString("intent_music_song_list_category_id", "")
            mType = getString("intent_music_song_list_category_type", "")
            mTypeName = getString("intent_music_song_list_category_name", "")
        }
        // Only the recommended path shows category tabs: it queries page 1 and builds the pager
        // later in setSecondCategoryData, while every other source builds its single page right
        // away.
        if (mFrom == "recommended") {
            mPresenter?.querySecondCategoryBean(mCategoryId!!, mType!!, 1, PAGE_SIZE)
        } else {
            mNeedShowSecondCatogery = false
            initShowStatus()
        }
    }

    /**
     * Builds the tab strip from mSecondCategoryList and keeps it in step with the pager: a tab
     * click moves the pager, and pager scroll and selection events are passed on to the navigator.
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.skimOver = true
        val feedNavigatorAdapter = SongCategoryNavigatorAdapter()
        feedNavigatorAdapter
                .setListener(object : SongCategoryNavigatorAdapter.OnClickFeedNavigatorListener {
                    override fun onClickFeedNavigator(index: Int) {
                        requireView().findViewById<ViewPager2>(R.id.vp)?.setCurrentItem(index)
                        //发送点击搜索结果页面中的数据
                        if (!mSecondCategoryList.isNullOrEmpty() && index < mSecondCategoryList!!.size) {
                            SuperMusicEvent.click(String.format("song_list_%s", mTypeName), "歌单列表", String.format("二级分类_%s", mSecondCategoryList!![index]?.categoryName))
                        }
                    }
                })
        // This runs only from the tab branch, which needs a non-empty list, so the adapter gets
        // data here.
        mSecondCategoryList?.let {
            feedNavigatorAdapter.setData(it)
        }
        commonNavigator.adapter = feedNavigatorAdapter
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator)?.setNavigator(commonNavigator)
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator)?.visibility = View.VISIBLE
        MagicIndicatorHelper.bind(activity, commonNavigator)
        requireView().findViewById<ViewPager2>(R.id.vp)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                commonNavigator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mCurSelectPosition = position
                commonNavigator.onPageSelected(position)
            }
        })
    }

    /**
     * Passes the bean to every inner page and skips fragments of any other type; with no pages yet
     * it does nothing.
     */
    fun refreshLocalData(bean: MusicInfoBean?) {
        if (mFragments.isEmpty()) {
            return
        }
        mFragments.forEach { fragment ->
            if (fragment is SongListInnerFragment) {
                fragment.refreshLocalData(bean)
            }
        }
    }

    /**
     * Search results are not shown on this screen; the override only defers to the empty default.
     */
    override fun setSearchData(musicInfoList: List<MusicInfoBean>?) {
        super.setSearchData(musicInfoList)
    }

    override fun setSecondCategoryData(secondCategoryList: List<SecondCategoryBean.SecondCategory>?) {
        Logger.log(TAG, "secondCategoryList = ${secondCategoryList?.size}")
        mSecondCategoryList = secondCategoryList
        // Example: null or an empty list gives false and one plain page, while a list of 4 gives
        // true and four tabs.
        mNeedShowSecondCatogery = when (secondCategoryList.isNullOrEmpty()) {
            true -> false
            false -> true
        }
        initShowStatus()
    }

    /**
     * Needs mSecondCategoryList and mNeedShowSecondCatogery set first; each call appends pages to
     * mFragments and installs a new adapter built over that list.
     */
    private fun initShowStatus() {
        when (mNeedShowSecondCatogery) {
            true -> {
                // The tab strip and the pages both walk the same category list in order, so tab i
                // always matches page i.
                initMagicIndicator()
                mSecondCategoryList?.forEach { itemBean ->
                    //添加fragment
                    mFragments.add(SongListInnerFragment.newInstance(mFrom, mSingerCode, itemBean.code, itemBean.categoryName))
                }
            }
            false -> {
                // The single page uses mCode and mTypeName, where the tabs use each category's own
                // code and name.
                mFragments.add(SongListInnerFragment.newInstance(mFrom, mSingerCode, mCode, mTypeName))
            }
        }
        // activity!! requires the fragment to be attached when this runs.
        mPagerAdapter = SongListPageAdapter(activity!!, mFragments)
        requireView().findViewById<ViewPager2>(R.id.vp)?.adapter = mPagerAdapter
        // ViewPager2 rejects a limit of 0, so an empty list falls back to 1
        requireView().findViewById<ViewPager2>(R.id.vp)?.offscreenPageLimit = if (mSecondCategoryList.isNullOrEmpty()) 1 else mSecondCategoryList!!.size
    }

    /**
     * Builds the search component with this fragment as both the view and the FragmentModule
     * source, then injects this fragment's dependencies.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSearchActivityComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .adModule(FragmentModule(this))
                .view(this)
                .build()
                .inject(this)
    }

    /**
     * The view-state, toast and ad callbacks below all hand off to shared helpers, with this
     * fragment as the target.
     */
    override fun showLoading() {
        ViewStateHelper.showLoading(this)
    }

    override fun hideLoading() {
        ViewStateHelper.dismissLoading(this)
    }

    override fun showEmpty() {
        ViewStateHelper.showEmpty(this)
    }

    override fun onAdClicked(model: AdInfoModel?) {
        AdCallbackHelper.onAdClicked(this, model)
    }

    override fun onAdClosed(model: AdInfoModel?) {
        AdCallbackHelper.onAdClosed(this, model)
    }

    override fun onAdIdInitComplete(success: Boolean) {
        AdCallbackHelper.onAdIdInitComplete(this, success)
    }

    override fun onAdLoadFailed(amsCode: String?, amsId: String?, msg: String?) {
        AdCallbackHelper.onAdLoadFailed(this, amsCode, amsId, msg)
    }

    override fun onAdLoadSuccess(model: AdInfoModel?) {
        AdCallbackHelper.onAdLoadSuccess(this, model)
    }

    override fun onAdTick(time: Long) {
        AdCallbackHelper.onAdTick(this, time)
    }

    override fun onAdVideoComplete(model: AdInfoModel?) {
        AdCallbackHelper.onAdVideoComplete(this, model)
    }

    override fun showToast(message: String) {
        ViewStateHelper.showToast(this, message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Works like refreshLocalData, giving the music info to each inner page's updateSongUi and
     * doing nothing while no pages exist.
     */
    public fun updateSongUi(musicInfo: MusicInfoBean?) {
        if (mFragments.isEmpty()) {
            return
        }
        mFragments.forEach { fragment ->
            if (fragment is SongListInnerFragment) {
                fragment.updateSongUi(musicInfo)
            }
        }
    }

}
