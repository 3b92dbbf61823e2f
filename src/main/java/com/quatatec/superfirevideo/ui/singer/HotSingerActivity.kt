/*
 * Shows hot singers in a three-column grid, fetched a page at a time through
 * HotSingerActivityModel, and routes a tapped singer to their songs. onCreate wires the adapter's
 * click and load-more listeners and then fetches the first page. Each later page is fetched when
 * the load-more footer asks for it. mPageNum is the only paging state: it counts pages already
 * loaded, so every request asks for the next page and only a success advances it.
 */
package com.quatatec.superfirevideo.ui.singer

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvivel.base.app.BaseMainApp
import com.pelvivel.base.network.http.BaseObserver
import com.quatatec.superfirevideo.entity.HotSingerBean
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.ui.singer.model.HotSingerActivityModel
import com.quatatec.superfirevideo.ui.singer.model.HotSingerActivityModel_Factory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.MusicRouter

/** All hot singers, paged; a singer opens their songs. */
@Route(path = "/Music/activity/hot_singer")
class HotSingerActivity : AppCompatActivity() {
    /**
     * Each cell shows only the singer's name. Implementing LoadMoreModule is what gives the
     * adapter the loadMoreModule used for paging below.
     */
    private val mAdapter = object : BaseQuickAdapter<HotSingerBean, BaseViewHolder>(R.layout.music_item_search_history), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: HotSingerBean) {
            holder.setText(R.id.tv_history, item.singerName)
        }
    }
    private lateinit var mModel: HotSingerActivityModel
    /**
     * 0 means nothing is loaded yet, so the first request asks for page 1.
     */
    private var mPageNum = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_activity_hot_singer)
        findViewById<TextView>(R.id.tv_bar_title).setText(R.string.home_music_hot_singer_title)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // The model is built from the app component's repository manager and must be assigned
        // before the first loadPage call below.
        mModel = HotSingerActivityModel_Factory.create { (application as BaseMainApp).appComponent.repositoryManager() }.get()
        val rv = findViewById<RecyclerView>(R.id.rv_singer)
        rv.layoutManager = GridLayoutManager(this, 3)
        rv.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val singer = mAdapter.data[position]
            MusicRouter.instance.openHotSinger(singer.singerName, singer.singerId)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadPage() }
        loadPage()
    }

    private fun loadPage() {
        // The request runs on the IO scheduler and the result arrives on the main thread, where
        // the adapter may be changed.
        mModel.queryHotSinger(mPageNum + 1, PAGE_SIZE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<HotSingerBean>>() {
                    override fun onSuccess(data: List<HotSingerBean>?) {
                        // Advanced before the rows are added, so the next load-more asks for the
                        // following page.
                        mPageNum++
                        mAdapter.addData(data.orEmpty())
                        // A short page ends paging. With 45 singers, pages 1 and 2 bring 20 each
                        // and page 3 brings 5, so loadMoreEnd stops further requests. A null page
                        // counts as empty and ends paging too. A last page of exactly 20 leaves
                        // the footer open once more, and the next, empty page ends it.
                        if (data.orEmpty().size < PAGE_SIZE) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
                    }

                    override fun onFailure(e: Throwable?, code: Int, msg: String?) {
                        // mPageNum is unchanged, so a retry from the failed footer asks for the
                        // same page again.
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
