/*
 * Shows the signed-in user's followed anchors in a paged two-column grid, or a grid of recommended
 * anchors with checkboxes when a response of another type arrives. Pull-to-refresh, load-more and
 * an UnfollowEvent each set refreshMode and page and then call loadData, which asks the presenter
 * for that page. The answer comes back through showAnchorList, which uses refreshMode to decide
 * whether to replace or append followAnchors. The follow button sends the checked recommendations
 * through FollowModel and passes the results to the presenter's consumers. The presenter is
 * attached in initViews and detached in onDestroyView.
 */
package zyxd.fish.live.ui.home

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.Anchor
import com.callenia.baselibrary.bean.AnchorList
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.HomeFollow
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import zyxd.fish.live.adapter.AnchorAdapter
import zyxd.fish.live.adapter.RecommendFollowAdapter
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.mvp.contract.AnchorContract
import zyxd.fish.live.mvp.model.FollowModel
import zyxd.fish.live.mvp.presenter.FollowPresenter
import zyxd.fish.live.rx.mapper.RetryWithDelay
import fish.live.utils.RecyclerViewAtViewPager2
import fish.live.utils.AppHelper
import fish.live.utils.Navigator
import fish.live.utils.showToast
import app.fish.live.event.UnfollowEvent

class FollowFragment : BaseFragment(), AnchorContract.AnchorView {
    // 0 = refresh from the first page, 1 = append the next page
    private var refreshMode = 0
    /**
     * Both lists are changed in place and then followed by notifyDataSetChanged on the adapter
     * that was built from them.
     */
    private val followAnchors: MutableList<Anchor> = ArrayList()
    private val recommendAnchors: MutableList<Anchor> = ArrayList()
    /**
     * Current 1-based page; only load-more raises it, and only while it is below totalPages.
     */
    private var page = FIRST_PAGE
    /**
     * Taken from every response, whatever its type, so a recommendation response also changes the
     * paging limit.
     */
    private var totalPages = 1
    private val presenter by lazy { FollowPresenter() }
    private val anchorAdapter by lazy { AnchorAdapter(followAnchors) }
    private val recommendAdapter by lazy { RecommendFollowAdapter(recommendAnchors) }
    override fun getLayoutId(): Int {
        return R.layout.fragment_follow
    }

    /**
     * A type of 1 means followed anchors; any other type switches to the recommendation view. For
     * example, with refreshMode 1, page 3 and totalPage 3, the items are appended; with page 4 and
     * totalPage 3, nothing changes except totalPages.
     */
    override fun showAnchorList(type: Int, anchorList: AnchorList) {
        totalPages = anchorList.totalPage
        if (type == 1) {
            if (refreshMode == 0) {
                // A refresh response always puts paging back at the first page, even if the
                // request asked for another one.
                page = FIRST_PAGE
                followAnchors.clear()
                followAnchors.addAll(anchorList.list)
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).visibility = View.VISIBLE
                requireView().findViewById<NestedScrollView>(R.id.layout_no_follow).visibility = View.GONE
                anchorAdapter.notifyDataSetChanged()
            } else if (page <= anchorList.totalPage) {
                // An empty page still makes the follow list visible and hides the no-follow
                // layout.
                if (anchorList.list.size != 0) {
                    for (item in anchorList.list) {
                        followAnchors.add(item)
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).visibility = View.VISIBLE
                requireView().findViewById<NestedScrollView>(R.id.layout_no_follow).visibility = View.GONE
                anchorAdapter.notifyDataSetChanged()
            }
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.layout_no_follow).visibility = View.VISIBLE
            recommendAnchors.clear()
            recommendAnchors.addAll(anchorList.list)
            recommendAdapter.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        presenter.attachView(this)
        val layoutManager = GridLayoutManager(context, 2)
        val recycleNewUser = requireView().findViewById<RecyclerViewAtViewPager2>(R.id.rcl_recommend)
        // Nested scrolling is turned off so this grid does not run its own nested scroll.
        recycleNewUser.isNestedScrollingEnabled = false
        recycleNewUser.adapter = recommendAdapter
        recycleNewUser.layoutManager = layoutManager
        recycleNewUser.setHasFixedSize(true)
        val layoutManager2 = GridLayoutManager(context, 2)
        val recycleFollow = requireView().findViewById<RecyclerViewAtViewPager2>(R.id.rcl_follow)
        recycleFollow.adapter = anchorAdapter
        recycleFollow.layoutManager = layoutManager2
        recycleFollow.setHasFixedSize(true)
        requireView().findViewById<Button>(R.id.btn_follow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val ids = ArrayList<Long>()
                // Selection is read from each row's CheckBox view by position, not from
                // recommendAnchors, so it depends on the views being bound.
                for (i in 0 until recommendAnchors.size) {
                    val box = recommendAdapter.getViewByPosition(i, R.id.check_is_follow) as CheckBox
                    val checked: Boolean = box.isChecked
                    if (checked) {
                        ids.add(recommendAnchors[i].id)
                    }
                }
                if (ids.size > 0) {
                    val follow = Follow(UserConfig.getUserId(), ids)
                    presenter.attachedView?.showLoading()
                    // cancelPending runs before the new subscription is registered with
                    // addDisposable, and the outcome goes to the presenter's success and error
                    // consumers, not to this fragment directly.
                    presenter.cancelPending()
                    // retryWhen with RetryWithDelay resubscribes after errors, following that
                    // class's policy.
                    val disposable = FollowModel.followUser(follow)
                        .retryWhen(RetryWithDelay())
                        .subscribe(
                            FollowPresenter.SuccessConsumer(presenter),
                            FollowPresenter.ErrorConsumer(presenter)
                        )
                    presenter.addDisposable(disposable)
                } else {
                    activity.showToast(getString(R.string.tv_follow_at_least_one))
                }
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshMode = 0
                    page = FIRST_PAGE
                    loadData()
                    // The spinner is closed after 500 ms whether or not the data has arrived.
                    refreshLayout.finishRefresh(500)
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more always finishes and switches to append mode; when page already
                    // equals totalPages (e.g. 2 of 2), no request is sent.
                    refreshLayout.finishLoadMore(500)
                    refreshMode = 1
                    if (page < totalPages) {
                        page += 1
                        loadData()
                    }
                }
            })
        // The position indexes followAnchors directly, so the list and the adapter must stay in
        // step.
        anchorAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Level 1 opens nothing (as in HotFragment). Any other level opens the personal
                // home for that anchor's id.
                if (followAnchors[position].level == 1) Navigator.doNothing(context!!)
                else Navigator.openPersonaHome2(context!!, followAnchors[position].id)
            }
        })
    }

    override fun loadData() {
        // Only the user id and page are sent; refreshMode is read only when the response comes
        // back in showAnchorList.
        presenter.loadFollows(HomeFollow(UserConfig.getUserId(), page))
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * A no-data result re-requests the current page with the mode unchanged.
     */
    override fun showNoData() {
        loadData()
    }

    override fun showError(errCode: Int, errPage: Int, msg: String) {
        AppHelper.handleRequestError(errCode, errPage, activity!!, msg)
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    /**
     * Runs on the main thread and repeats the pull-to-refresh reset, so the list reloads from the
     * first page after an unfollow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: UnfollowEvent) {
        refreshMode = 0
        page = FIRST_PAGE
        loadData()
    }

    companion object {
        /**
         * Pages start at 1.
         */
        private const val FIRST_PAGE = 1
    }
}
