/*
 * Dispatches event bodies for many screens through one zero-argument function: the constructor
 * index selects a branch, and the two captured values b and c are cast to what that branch needs,
 * usually a host activity or dialog plus the tapped data item. Branches open detail, reading or
 * group screens through Intent extras, start a purchase or show a payment chooser, toggle
 * auto-unlock, refresh the home page, or pass user input on and dismiss a dialog. Each branch that
 * does not throw returns Unit. Pairing an index with values of the wrong types fails with
 * ClassCastException at the first cast.
 */
package androidx.compose.animation.core

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.AppTaskBean
import com.teltavik.helper.client.bean.BookCatalog
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.bean.RecentItem
import com.teltavik.helper.client.bean.TopHotBean
import com.teltavik.helper.client.bean.UnlockItemList
import com.teltavik.helper.client.bean.UserAccount
import com.teltavik.helper.client.request.BookAutoUnlockStateChangeRequest
import com.teltavik.helper.client.request.BookRecentRequest
import com.teltavik.helper.client.request.HomeRequest
import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.component.AutoStyleCodeUI
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BookGroupActivity
import com.teltavik.helper.component.BookGroupDetailActivity
import com.teltavik.helper.component.BookLibraryActivity
import com.teltavik.helper.component.BookSearchActivity
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.component.BuyComposeDialogUI
import com.teltavik.helper.component.CatalogComposeDescDialogUI
import com.teltavik.helper.component.CatalogComposeDialogUI
import com.teltavik.helper.component.EmailCheckDialogUI
import com.teltavik.helper.component.HomeAppSecondActivity
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.LaunchServiceDialogUI
import com.teltavik.helper.component.LoginActivity
import com.teltavik.helper.component.MeAppActivity
import com.teltavik.helper.component.MultiUnlockDialogUI
import com.teltavik.helper.component.PaymentChooseDialog
import com.teltavik.helper.component.ReadAppActivity
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.DeepLinkRouter
import com.teltavik.helper.utils.AppSessionUtils
import app.ui.SwipeRefreshResponseCallback
import app.ui.HomeColumnCallback
import app.ui.HomeColumnsCallback
import app.ui.MeAppRefreshCallback
import app.ui.RecentLoadCallback
import app.measurement.tasks.ShareHelper
import constants.PreferenceKeys
import app.util.TypeResolver
import swiperefresh.SwipeRefreshScope

// Runs one of the captured click and callback bodies, picked by the index given at construction.
class b_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : () -> Any? {
    /**
     * Indices 0 to 28 each have a branch; a negative index or one above 28 reaches the
     * multi-unlock branch at the end.
     */
    override fun invoke(): Any? {
        return when (a) {
            // 0-6, 8 and 9 are bodies of compose and kotlinx.serialization lambdas (AnimateAsStateKt, ComposerImpl,
            // Recomposer, the JSON names map, a class descriptor) that run inside the served libraries under their
            // own internal names; nothing in the app builds them.
            in 0..6, 8, 9 -> throw UnsupportedOperationException("library-internal lambda $a")
            // Purchase from the dialog variant: a lone payment entry with payMethod 0 logs an
            // Adjust event and goes straight to billing, while any other list opens
            // PaymentChooseDialog with the product as JSON and the last used method.
            19 -> {
                val product = b as ProductResult
                if (!product.paymentList.isEmpty()) {
                    val payment = product.paymentList[0]
                    // Both tests must hold: one entry with payMethod 0 buys directly, but two
                    // entries whose first has payMethod 0 still open the chooser.
                    if (payment.payMethod == 0 && product.paymentList.size == 1) {
                        // With no stored account the userId parameter becomes an empty string, so
                        // the event is still sent.
                        Adjust.trackEvent(AdjustEvent(Utils.getApp().getString(R.string.coin_purchase)).apply { addCallbackParameter("userId", (AppSessionUtils.getUserAccount()?.userId ?: "").toString()) })
                        BillingManager.startPurchase((c as BuyComposeDialogUI).requireActivity(), payment)
                    } else {
                        val preInfo = (c as BuyComposeDialogUI).productRequest.value.curProductInfo
                        // -1 is passed when there is no earlier product info, no last pay info or
                        // no last payment method.
                        val lastPaymentMethod = preInfo?.lastPayInfo?.lastPaymentMethod ?: -1
                        PaymentChooseDialog().apply {
                            arguments = Bundle().apply {
                                putString("TP_PRODUCT_INFO", GsonUtils.toJson(product))
                                putInt("TP_LAST_PAY", lastPaymentMethod)
                            }
                        }.show((c as BuyComposeDialogUI).childFragmentManager, "PaymentChooseDialog")
                    }
                } else {
                    (c as BuyComposeDialogUI).lazyHandler.value.alarmAlert(1)
                }
                Unit
            }
            // Opens book detail from search, passing KEY_LINK_FLAG false as branches 13, 14 and 24
            // also do.
            16 -> {
                (b as BookSearchActivity).startActivity(Intent(b, BookDescActivity::class.java).apply {
                    putExtra("KEY_BOOK_ID", (c as BookDescBean).bookId)
                    putExtra("KEY_LINK_FLAG", false)
                })
                Unit
            }
            // The service dialog is dismissed before initApp runs, so the launch activity only
            // continues after this confirmation.
            10 -> {
                val dialog = b as LaunchServiceDialogUI
                dialog.dismissAllowingStateLoss()
                val activity = c as AppLaunchUI
                activity.initApp()
                Unit
            }
            28 -> {
                val activity = b as MeAppActivity
                // Third-party logins are sent to LoginActivity with KEY_LOGIN_FROM 1 and claim
                // nothing; other users claim the task's reward with a MeAppRefreshCallback bound
                // to the activity.
                if (AppSessionUtils.isThirdPartyLogin()) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java).apply { putExtra(PreferenceKeys.KEY_LOGIN_FROM, 1) })
                } else {
                    activity.loginRewardRequest.loginRewardClaimEvent((c as AppTaskBean).taskId, MeAppRefreshCallback(activity))
                }
                Unit
            }
            // The state is cleared before the captured function runs, so that function already
            // sees false.
            7 -> {
                (c as MutableState<Boolean>).value = false
                (b as Function0<*>).invoke()
                Unit
            }
            11 -> {
                val data = (b as UnlockItemList).apply {
                    // switchState is flipped in place on the item before the request, so the list
                    // item shows the new value even before the server answers; for example false
                    // becomes true and is sent as 1.
                    this.switchState = !switchState
                }
                val bookId = data.bookId
                val switchState = if (data.switchState) 1 else 0
                val ui = c as AutoStyleCodeUI
                (ui.dataSource as BookAutoUnlockStateChangeRequest).changeState(bookId, switchState, com.google.android.material.search.h(ui, bookId, switchState))
                Unit
            }
            24 -> {
                (b as HomeAppSecondActivity).startActivity(Intent(b, BookDescActivity::class.java).apply {
                    putExtra("KEY_BOOK_ID", (c as HomeItemBean.BookItem).bookId)
                    putExtra("KEY_LINK_FLAG", false)
                })
                Unit
            }
            25 -> {
                // A null column does nothing; otherwise its homepage code and place code open the
                // secondary home screen.
                val column = b as HomeItemBean.HomeColumn?
                if (column != null) {
                    (c as HomeComposeActivity).startActivity(Intent(c, HomeAppSecondActivity::class.java).apply {
                        putExtra("KEY_PAGE_CODE", column.homepageCode)
                        putExtra("KEY_PLACE_CODE", column.placeCode)
                    })
                }
                Unit
            }
            // Resumes a recent book at its saved progress with KEY_INDEX_FLAG false, the same
            // extras as branch 15.
            26 -> {
                (b as HomeComposeActivity).startActivity(Intent((b as HomeComposeActivity), ReadAppActivity::class.java).apply {
                    putExtra("KEY_BOOK_ID", (c as RecentItem).bookId)
                    putExtra("KEY_CHAPTER", (c as RecentItem).progress)
                    putExtra("KEY_INDEX_FLAG", false)
                })
                Unit
            }
            27 -> {
                val mRefreshScope = b as SwipeRefreshScope
                // Refreshing is switched on before either load starts. The scope is handed to the
                // column callback through SwipeRefreshResponseCallback.
                mRefreshScope.setRefreshing(true)
                val loadingResetCallback = SwipeRefreshResponseCallback(mRefreshScope)
                val activity = c as HomeComposeActivity
                // Only the column callback given to HomeRequest holds the refresh scope;
                // loadHomeColumns gets a separate HomeColumnsCallback, and the recent-list load is
                // not given the scope at all.
                val request = HomeRequest(activity, HomeColumnCallback(activity, loadingResetCallback))
                request.loadHomeColumns(200, HomeColumnsCallback(request, activity))
                BookRecentRequest(activity).loadRecentLists(RecentLoadCallback(activity))
                Unit
            }
            12 -> {
                // The tag's id is sent as KEY_GROUP_CID with KEY_GROUP_TYPE 1 to open that tag's
                // group detail.
                val bookId = (c as BookDescBean.BookTag).tagId
                val navigationBarDrawerDialog = b as BookDescActivity
                navigationBarDrawerDialog.startActivity(Intent(navigationBarDrawerDialog, BookGroupDetailActivity::class.java).apply {
                    putExtra("KEY_GROUP_CID", bookId)
                    putExtra("KEY_GROUP_TYPE", 1)
                })
                Unit
            }
            13 -> {
                (b as BookGroupActivity).startActivity(Intent(b, BookDescActivity::class.java).apply {
                    putExtra("KEY_BOOK_ID", (c as HomeItemBean.BookItem).bookId)
                    putExtra("KEY_LINK_FLAG", false)
                })
                Unit
            }
            14 -> {
                (b as BookGroupDetailActivity).startActivity(Intent(b, BookDescActivity::class.java).apply {
                    putExtra("KEY_BOOK_ID", (c as HomeItemBean.BookItem).bookId)
                    putExtra("KEY_LINK_FLAG", false)
                })
                Unit
            }
            15 -> {
                val recentItemBean = b as BookLibraryActivity
                // Reading starts only while existHistoryRemove holds false; when it holds true the
                // tap does nothing.
                if (!recentItemBean.existHistoryRemove.value) {
                    recentItemBean.startActivity(Intent(recentItemBean, ReadAppActivity::class.java).apply {
                        putExtra("KEY_BOOK_ID", (c as RecentItem).bookId)
                        putExtra("KEY_CHAPTER", (c as RecentItem).progress)
                        putExtra("KEY_INDEX_FLAG", false)
                    })
                }
                Unit
            }
            // Same purchase flow as branch 19 for the activity variant: the chooser goes on
            // supportFragmentManager and the empty-list alert goes through dialogState.
            17 -> {
                val activity = b as ProductResult
                if (!activity.paymentList.isEmpty()) {
                    val payMethod = activity.paymentList[0].payMethod
                    if (payMethod == 0 && activity.paymentList.size == 1) {
                        Adjust.trackEvent(AdjustEvent(Utils.getApp().getString(R.string.coin_purchase)).apply { addCallbackParameter("userId", (AppSessionUtils.getUserAccount()?.userId ?: "").toString()) })
                        val navigationBarDrawerDialog = c as BuyComposeActivity
                        BillingManager.startPurchase(navigationBarDrawerDialog, activity.paymentList[0])
                    } else {
                        val preInfo = (c as BuyComposeActivity).productRequest.curProductInfo
                        val lastPaymentMethod = preInfo?.lastPayInfo?.lastPaymentMethod ?: -1
                        PaymentChooseDialog().apply {
                            arguments = Bundle().apply {
                                putString("TP_PRODUCT_INFO", GsonUtils.toJson(activity))
                                putInt("TP_LAST_PAY", lastPaymentMethod)
                            }
                        }.show((c as BuyComposeActivity).supportFragmentManager, "PaymentChooseDialog")
                    }
                } else {
                    (c as BuyComposeActivity).dialogState.value.alarmAlert(1)
                }
                Unit
            }
            // Hands the hot item's cmd to DeepLinkRouter with the buy activity as context and
            // false as the flag.
            18 -> {
                DeepLinkRouter.handleDeepLink(b as BuyComposeActivity, (c as TopHotBean).cmd, false)
                Unit
            }
            // Without a callback nothing happens; with one, the pair's first element supplies the
            // context and bookId to start reading at the chapter, and its second element is
            // dismissed.
            20 -> {
                (b as CatalogComposeDescDialogUI).callback?.let {
                    val chapter = (c as BookCatalog).chapter
                    val descActivity = it.first
                    ShareHelper.startReadActivity(descActivity, descActivity.bookId, chapter, true)
                    it.second.dismissAllowingStateLoss()
                }
                Unit
            }
            21 -> {
                (b as CatalogComposeDialogUI).listener?.let {
                    val chapter = (c as BookCatalog).chapter
                    // The rotate dialog is shown before setContents loads the chapter, then the
                    // catalog dialog closes; with no listener the tap is ignored.
                    it.activity.showRotateDialog()
                    it.activity.bookReadRequest.setContents(chapter, androidx.compose.foundation.text.selection.j(it.activity, chapter, 5))
                    it.catalogDialog.dismissAllowingStateLoss()
                }
                Unit
            }
            22 -> {
                (b as EmailCheckDialogUI).onSubmit?.invoke(c as String)
                (b as EmailCheckDialogUI).dismissAllowingStateLoss()
                Unit
            }
            // Unlike branch 22, the submitted text is read from emailState, and the keyboard is
            // hidden on the captured ComposeView after dismissal.
            23 -> {
                val dialog = b as EmailCheckDialogUI
                // The cast requires emailState to hold a String; any other value throws before the
                // dialog is dismissed.
                dialog.onSubmit?.invoke(dialog.emailState.value as String)
                dialog.dismissAllowingStateLoss()
                val bottomSheetDialog = c as ComposeView
                KeyboardUtils.hideSoftInput(bottomSheetDialog)
                Unit
            }
            else -> {
                // Unlocks the selected bean when the account's coins cover its cost; in every
                // other case it opens the buy page instead.
                val e = b as MultiUnlockDialogUI
                // getOrNull turns an out-of-range selectedIndex, such as -1 or the list size, into
                // the buy-page path instead of an exception.
                val bean = e.beans.getOrNull(e.selectedIndex.intValue)
                if (bean != null) {
                    // The comparison allows equality: a bean costing 50 unlocks with exactly 50
                    // coins, but 49 coins leads to the buy page.
                    if (bean.coinConsume <= (c as UserAccount).coin) {
                        // uiState gets the unlock type first; type 0 then logs the event named by
                        // unlock_all_chapter, and any other type the one named by
                        // unlock_anything_chapter.
                        e.uiState?.invoke(bean.unlockType)
                        if (bean.unlockType == 0) {
                            Adjust.trackEvent(AdjustEvent(Utils.getApp().getString(R.string.unlock_all_chapter)).apply { addCallbackParameter("userId", (AppSessionUtils.getUserAccount()?.userId ?: "").toString()) })
                        } else {
                            Adjust.trackEvent(AdjustEvent(Utils.getApp().getString(R.string.unlock_anything_chapter)).apply { addCallbackParameter("userId", (AppSessionUtils.getUserAccount()?.userId ?: "").toString()) })
                        }
                        // The dialog closes only after a successful unlock; on the buy-page paths
                        // it stays open.
                        e.dismissAllowingStateLoss()
                    } else {
                        TypeResolver.openBuyPage(e.requireContext())
                    }
                } else {
                    TypeResolver.openBuyPage(e.requireContext())
                }
                Unit
            }
        }
    }
}
