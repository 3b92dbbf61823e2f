/*
 * Shows the health feed as a vertical list, a page at a time, through a presenter that the
 * fragment does not create itself. setupFragmentComponent builds a HealthComponent with this
 * fragment as the view, and that component sets mPresenter. initFetchData asks for the first page
 * and the load-more listener asks for each later one. Every request passes the same mPagination
 * object. The answer comes back through onHealthFeedsResp, which appends the rows and, from
 * mPagination.hasMore(), either keeps the footer open or ends paging.
 */
package com.tool.superfire.video.health.ui

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelvivel.base.fragment.LazyLoadAppFragment
import com.tool.superfire.video.health.R
import com.tool.superfire.video.health.entity.HealthEntity
import com.tool.superfire.video.health.mvp.presenter.HomeHealthPresenter
import unnamed.AppComponent
import unnamed.HealthComponent
import unnamed.HomeHealthContract
import unnamed.ImageLoader
import unnamed.Pagination

/**
 * 干货首页: the health feed, a page at a time; an entry opens its detail page.
 */
class HomeHealthFragment : LazyLoadAppFragment<HomeHealthPresenter>(), HomeHealthContract.View {

    /**
     * Shared by every request from this fragment, so the paging position carries over across
     * load-more calls and retries.
     */
    private val mPagination = Pagination<HealthEntity>(10)
    private val mAdapter = HealthFeedAdapter()

    override fun getLayoutId(): Int = R.layout.health_fragment_home

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Passes this fragment as the view, and HealthComponent casts it to
        // HomeHealthContract.View, so the fragment must keep implementing that interface.
        HealthComponent.builder()
            .appComponent(appComponent)
            .activity(this)
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val rv: RecyclerView = requireView().findViewById(R.id.rv_health)
        rv.layoutManager = LinearLayoutManager(context)
        mAdapter.loadMoreModule.setOnLoadMoreListener { mPresenter.getHealthFeeds(mPagination) }
        // The tapped entry itself goes to the detail route as a Serializable extra under
        // "health_info", which works because HealthEntity is Serializable.
        mAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/health/detail").withSerializable("health_info", mAdapter.getItem(position)).navigation(activity)
        }
        rv.adapter = mAdapter
    }

    override fun initFetchData() {
        mPresenter.getHealthFeeds(mPagination)
    }

    override fun onHealthFeedsResp(success: Boolean, datas: List<HealthEntity>?, msg: String) {
        if (!success) {
            mAdapter.loadMoreModule.loadMoreFail()
            // A failed first page leaves no rows for the load-more footer: the empty view offers its retry.
            if (mAdapter.data.isEmpty()) {
                mAdapter.setEmptyView(TextView(context).apply {
                    setText(R.string.brvah_load_failed)
                    gravity = Gravity.CENTER
                    // Clearing the listener first makes later taps do nothing, so one tap sends
                    // one request. If that request also fails with no rows, a fresh empty view is
                    // installed.
                    setOnClickListener { setOnClickListener(null); mPresenter.getHealthFeeds(mPagination) }
                })
            }
            return
        }
        // A null list on success adds nothing but still settles the footer below.
        mAdapter.addData(datas ?: emptyList())
        // hasMore() is read after the rows are added. When it is false, the footer shows its end
        // state and stops asking.
        if (mPagination.hasMore()) mAdapter.loadMoreModule.loadMoreComplete() else mAdapter.loadMoreModule.loadMoreEnd()
    }

    private class HealthFeedAdapter : BaseQuickAdapter<HealthEntity, BaseViewHolder>(R.layout.health_item_feed), LoadMoreModule {
        /**
         * Binds the title and remark as text and loads the cover string into the image view
         * through ImageLoader with the adapter's context.
         */
        override fun convert(holder: BaseViewHolder, item: HealthEntity) {
            holder.setText(R.id.tv_health_title, item.title).setText(R.id.tv_health_remark, item.remark)
            ImageLoader.with(context).load(item.cover).into(holder.getView<ImageView>(R.id.iv_health_cover))
        }
    }
}
