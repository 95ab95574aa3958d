/*
 * Hosts the home feed. onCreate sets the Compose content and calls loadHome, whose requests and
 * callbacks fill the activity's snapshot states. The companion composables read those states, so
 * each section appears once its state is set and recomposes when it changes. Navigation runs
 * through numbered HomeClickAction codes, which come from the top and bottom bars, the launch
 * intent and the toastEvents observer. onResume reloads the account and the login-reward info
 * every time the screen comes back.
 */
package com.teltavik.helper.component

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import app.measurement.tasks.ShareHelper
import talsatix.BookOpener
import app.ui.AppTaskCallback
import app.ui.HomeBackgroundContent
import app.ui.HomeBannerAction
import app.ui.HomeBookItemContent3
import app.ui.HomeClickAction
import app.ui.HomeClickLambda
import app.ui.HomeColumnCallback
import app.ui.HomeColumnCallback2
import app.ui.HomeColumnsCallback
import app.ui.HomeConstraintContent
import app.ui.HomeContentLayout
import app.ui.HomeLayoutContent
import app.ui.HomeScrollContent
import app.ui.RecentLoadCallback
import app.ui.SwipeRefreshResponseCallback
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.client.bean.RecentItem
import com.teltavik.helper.client.request.BookRecentRequest
import com.teltavik.helper.client.request.HomeRequest
import com.teltavik.helper.client.request.LoginRewardRequest
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.component.widget.UIBannerAdapter
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import swiperefresh.SwipeRefreshScope
import swiperefresh.UltraSwipeRefresh
import swiperefresh.rememberUltraSwipeRefreshState

/**
 * The home feed. HomeColumnApi lists the columns of homepage 200 and HomeColumnInfoApi fills each
 * one by place code: 1 and 2 are short lists of three books (1 and 2 carry the banners), 3 a row
 * of covers, 4 a row of covers with a "name >>" header, 5 the praised list with its own refresh.
 * BookRecentApi gives the book to continue. Pull to refresh reloads it all; the top and bottom bars
 * lead to search, tasks, me, the library and the genres.
 */
class HomeComposeActivity : BaseComponentActivity() {

    /**
     * Each state is wrapped in Lazy, so a composable reads it as value.value: the first unwraps
     * the Lazy and the second reads the state. bannerSection shows a banner only while this column
     * has banners.
     */
    @JvmField
    val bannerColumnState: Lazy<MutableState<HomeItemBean.HomeColumn?>> = lazy { mutableStateOf(null) }
    /**
     * listSection shows place three's Section only while this is non-null.
     */
    @JvmField
    val placeThreeColumnState: Lazy<MutableState<HomeItemBean.HomeColumn?>> = lazy { mutableStateOf(null) }
    /**
     * footerSection shows place four only while this is non-null.
     */
    @JvmField
    val placeFourColumnState: Lazy<MutableState<HomeItemBean.HomeColumn?>> = lazy { mutableStateOf(null) }
    /**
     * bottomSection shows the praised list only while this is non-null.
     */
    @JvmField
    val placeFiveColumnState: Lazy<MutableState<HomeItemBean.HomeColumn?>> = lazy { mutableStateOf(null) }

    /**
     * The column travels with its books as one pair. ShortColumn takes its name from the first
     * value and sizes its list by the second.
     */
    val placeCode1Column: Lazy<MutableState<Pair<HomeItemBean.HomeColumn, List<HomeItemBean.BookItem>>?>> =
        lazy { mutableStateOf(null) }
    /**
     * Drawn directly after place one by listSection, so the two short columns keep that order.
     */
    val placeCode2Column: Lazy<MutableState<Pair<HomeItemBean.HomeColumn, List<HomeItemBean.BookItem>>?>> =
        lazy { mutableStateOf(null) }
    /**
     * A SnapshotStateList, so adding or clearing books recomposes whatever reads the list.
     */
    @JvmField
    val placeCode3Books: Lazy<SnapshotStateList<HomeItemBean.BookItem>> = lazy { mutableStateListOf() }
    @JvmField
    val placeCode4Books: Lazy<SnapshotStateList<HomeItemBean.BookItem>> = lazy { mutableStateListOf() }
    @JvmField
    val placeCode5Books: Lazy<SnapshotStateList<HomeItemBean.BookItem>> = lazy { mutableStateListOf() }

    /**
     * Null hides the continue-reading row in bannerSection.
     */
    val recentState: Lazy<MutableState<RecentItem?>> = lazy { mutableStateOf(null) }

    /** The banner column's banners, paged by the banner view that HomeBannerAction 0 builds. */
    val bannerAdapter = UIBannerAdapter()

    /** Angle of the praised column's refresh icon, turned by refreshAnimator. */
    @JvmField
    val refreshRotation = mutableFloatStateOf(0f)
    /**
     * Built on first use by HomeClickAction code 2 and cast. A different return type fails with
     * ClassCastException at that first use.
     */
    @JvmField
    val refreshAnimator: Lazy<ObjectAnimator> = lazy { HomeClickAction(this, 2)() as ObjectAnimator }

    /** Reloads one column; HomeColumnCallback2 puts its books in the praised list. */
    val homeModel: HomeRequest by lazy { HomeRequest(this, HomeColumnCallback2(this)) }
    /**
     * The first access is normally in onResume, which builds the request through HomeClickAction
     * code 0.
     */
    val meAccRequest: MeAccRequest by lazy { HomeClickAction(this, 0)() as MeAccRequest }
    val loginRewardRequest: LoginRewardRequest by lazy { HomeClickAction(this, 1)() as LoginRewardRequest }

    /**
     * The content is set before loadHome, so the states the requests fill already have composables
     * reading them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { HomeBackgroundContent(this)() }
        // Passing null means no pull-to-refresh indicator is started or ended for this first load.
        loadHome(null)
        // Links handed over from attribution (EventTracker) route from here.
        AppSessionUtils.toastEvents.observe(this) { HomeBannerAction(this, 1)(it) }
        // The intent is routed only on first creation. A recreated activity skips it so the same
        // route isn't replayed, and later intents come through onNewIntent.
        if (savedInstanceState == null) routeFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent delivered to the running instance is routed the same way as the launch intent.
        routeFromIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // These run on every resume, including the first one right after onCreate.
        meAccRequest.reloadMeAccount(null)
        loginRewardRequest.loginRewardInfo(AppTaskCallback())
    }

    /** Loads the columns and the recent book; with a refresh state, ends its refresh when done. */
    fun loadHome(refreshScope: SwipeRefreshScope?) {
        // The indicator is raised before the requests, and SwipeRefreshResponseCallback is handed
        // the same scope for the end of the load.
        refreshScope?.setRefreshing(true)
        // Each load builds a fresh HomeRequest. The response callback exists only when a refresh
        // scope is given, so the first load passes null.
        val request = HomeRequest(this, HomeColumnCallback(this, refreshScope?.let { SwipeRefreshResponseCallback(it) }))
        // The same request object is handed to HomeColumnsCallback along with the activity. 200 is
        // the homepage whose columns are listed.
        request.loadHomeColumns(200, HomeColumnsCallback(request, this))
        // The recent book loads alongside the columns, independent of their result.
        BookRecentRequest(this).loadRecentLists(RecentLoadCallback(this))
    }

    /**
     * RecommendPageUI's exits: PARAM_ROUTE_TYPE 17 opens the library, 18 the genres, 19 starts
     * reading the book PARAM_ID.
     */
    private fun routeFromIntent(intent: Intent?) {
        // A null intent or a missing extra gives null or 0, which matches no branch, so nothing
        // opens.
        when (intent?.getIntExtra("PARAM_ROUTE_TYPE", 0)) {
            17 -> HomeClickAction(this, 7)()
            18 -> HomeClickAction(this, 8)()
            // Without PARAM_ID the reader is asked to open book 0.
            19 -> BookOpener.openReader(this, intent.getIntExtra("PARAM_ID", 0))
        }
    }

    /** Opens "View More" for the column with the "name >>" header (place 4). */
    fun openColumnList() {
        HomeClickLambda(this)()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context such as the application; an Activity context starts it in its
            // own task.
            val intent = Intent(context, HomeComposeActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The feed under pull-to-refresh. */
        @Composable
        fun homeRequest(activity: HomeComposeActivity) {
            // The state is remembered across recompositions and doubles as the SwipeRefreshScope
            // that loadHome sets refreshing and later ends.
            val state = rememberUltraSwipeRefreshState()
            // Load-more is switched off and its handler does nothing; only pull-down triggers
            // loadHome.
            UltraSwipeRefresh(
                state = state,
                onRefresh = { activity.loadHome(state) },
                onLoadMore = {},
                modifier = Modifier.fillMaxSize(),
                loadMoreEnabled = false
            ) {
                HomeScrollContent(activity)()
            }
        }

        /** Top bar: the search field, tasks and me. */
        @Composable
        fun headerSection(activity: HomeComposeActivity) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the search box all the width the two icons leave. The whole box
                // is one throttled tap target for action 4 rather than an editable field.
                Box(
                    Modifier.weight(1f).height(36.dp)
                        .background(colorResource(R.color.white), RoundedCornerShape(18.dp))
                        .clickableThrottled { HomeClickAction(activity, 4)() }
                        .padding(horizontal = 14.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The text is fixed placeholder text, not a query.
                    Text("Search", color = colorResource(R.color.cr_c2c2c2), fontSize = 14.sp)
                }
                Spacer(Modifier.width(10.dp))
                // The header's Me uses action 6, while the bottom bar's Me uses 9.
                ShortcutIcon(R.drawable.ic_daily_gift, "Tasks") { HomeClickAction(activity, 10)() }
                Spacer(Modifier.width(10.dp))
                ShortcutIcon(R.drawable.ic_def_avatar, "Me") { HomeClickAction(activity, 6)() }
            }
        }

        /** The banner and the book to continue reading. */
        @Composable
        fun bannerSection(activity: HomeComposeActivity) {
            // Each banner's cmd is a deep link.
            val banners = activity.bannerColumnState.value.value?.banners.orEmpty()
            if (banners.isNotEmpty()) {
                // The factory builds the banner view once through HomeBannerAction code 0. update
                // runs on each recomposition that reaches it and hands the adapter a fresh mutable
                // copy of the banners.
                AndroidView(
                    { HomeBannerAction(activity, 0)(it) as View },
                    Modifier.padding(horizontal = 14.dp, vertical = 6.dp).fillMaxWidth(),
                    update = { activity.bannerAdapter.setNewInstance(banners.toMutableList()) }
                )
            }
            val recent = activity.recentState.value.value
            // The continue row appears only after the recent-book callback has set an item.
            if (recent != null) {
                Row(
                    Modifier.padding(horizontal = 14.dp, vertical = 6.dp).fillMaxWidth()
                        .background(colorResource(R.color.white), RoundedCornerShape(16.dp))
                        .clickableThrottled {
                            // Opens the reader at the stored progress of the recent book, with the
                            // flag set to false.
                            ShareHelper.startReadActivity(activity, recent.bookId, recent.progress, false)
                        }
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A missing cover is passed as an empty URL, so the image slot still keeps its
                    // 36 by 48 dp size.
                    ImageHelper.LoadNetworkImage(Modifier.size(36.dp, 48.dp), recent.cover ?: "")
                    Spacer(Modifier.width(8.dp))
                    Image(painterResource(R.drawable.ic_recent_clock), "", Modifier.size(14.dp))
                    Spacer(Modifier.width(4.dp))
                    Text(
                        recent.bookName ?: "", Modifier.weight(1f), color = colorResource(R.color.cr_333333),
                        fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                    )
                }
            }
        }

        /** Places 1 and 2 (three books each) and place 3 (a row of covers). */
        @Composable
        fun listSection(activity: HomeComposeActivity) {
            activity.placeCode1Column.value.value?.let { ShortColumn(activity, it.first, it.second) }
            activity.placeCode2Column.value.value?.let { ShortColumn(activity, it.first, it.second) }
            // Section gives the content a remembered MutableState<Unit> as it and the
            // ConstraintLayoutScope as this, plus an empty lambda.
            if (activity.placeThreeColumnState.value.value != null) Section { HomeContentLayout(it, this, {}, activity)() }
        }

        /** Place 4: covers under a "name >>" header that opens View More. */
        @Composable
        fun footerSection(activity: HomeComposeActivity) {
            if (activity.placeFourColumnState.value.value != null) Section { HomeLayoutContent(it, this, {}, activity)() }
        }

        /** Place 5: the praised list, with View More and its own refresh. */
        @Composable
        fun bottomSection(activity: HomeComposeActivity) {
            if (activity.placeFiveColumnState.value.value != null) Section { HomeConstraintContent(it, this, {}, activity)() }
        }

        /** The praised column's refresh icon, turned while the column reloads. */
        @Composable
        fun renderBottomBar(activity: HomeComposeActivity) {
            // Reading floatValue during composition makes the icon recompose at every angle
            // refreshAnimator sets.
            Image(
                painterResource(R.drawable.ic_user_info_refresh), "Refresh",
                Modifier.size(18.dp).rotate(activity.refreshRotation.floatValue)
            )
        }

        /** Bottom bar: library, genres and me. */
        @Composable
        fun lastBackPressTime(activity: HomeComposeActivity) {
            // SpaceEvenly spreads the three icons evenly across the full width.
            Row(
                Modifier.fillMaxWidth().background(colorResource(R.color.white)).padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Actions 7 and 8 are also what routeFromIntent runs for route types 17 and 18.
                ShortcutIcon(R.drawable.ic_collect_entry_red, "Library") { HomeClickAction(activity, 7)() }
                ShortcutIcon(R.drawable.ic_explore_entry, "Genres") { HomeClickAction(activity, 8)() }
                ShortcutIcon(R.drawable.ic_def_avatar, "Me") { HomeClickAction(activity, 9)() }
            }
        }

        @Composable
        private fun ShortcutIcon(icon: Int, label: String, onClick: () -> Unit) {
            // The label serves only as the content description; the 32 dp icon is the whole tap
            // area.
            Image(painterResource(icon), label, Modifier.size(32.dp).clickableThrottled(onClick = onClick))
        }

        @Composable
        private fun Section(content: @Composable androidx.constraintlayout.compose.ConstraintLayoutScope.(MutableState<Unit>) -> Unit) {
            // The tracker is remembered per call site, so each Section keeps its own state across
            // recompositions.
            val tracker = remember { mutableStateOf(Unit) }
            ConstraintLayout(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp)) { content(tracker) }
        }

        @Composable
        private fun ShortColumn(activity: HomeComposeActivity, column: HomeItemBean.HomeColumn, books: List<HomeItemBean.BookItem>) {
            Column(
                Modifier.padding(horizontal = 14.dp, vertical = 6.dp).fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(20.dp)).padding(12.dp)
            ) {
                Text(
                    column.name, color = colorResource(R.color.black), fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold))
                )
                // The height is the book count times 68 dp, for example 3 books give 204 dp.
                // Scrolling is off, so a row taller than 68 dp would be cut off rather than
                // scrolled to.
                LazyColumn(Modifier.fillMaxWidth().height((books.size * 68).dp), userScrollEnabled = false) {
                    // Each row is drawn by HomeBookItemContent3 from the full list, invoked with
                    // the item scope and the row index.
                    items(books.size) { HomeBookItemContent3(books, activity)(this, it) }
                }
            }
        }
    }
}
