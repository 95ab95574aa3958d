/*
 * Shows a dialog where the reader picks one of several chapter-unlock offers for a book and pays
 * for it with coins. onCreateView builds a ComposeView around MultiUnlockDialogContent, listens
 * for purchase results from BillingManager and starts loadUnlockData, which fills the observable
 * beans list from MultiUnlockRequest. OnBindGridItemView draws each offer card and writes the
 * tapped position into selectedIndex. BottomButton reads that same index to build the balance line
 * and to decide whether a tap opens the coin store or hands the chosen unlockType to uiState and
 * closes the dialog. Because beans and selectedIndex are Compose state, changing either redraws
 * the cards and the button.
 */
package com.teltavik.helper.component

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.MultiUnlockBean
import com.teltavik.helper.client.entity.ReadBackground
import com.teltavik.helper.client.request.MultiUnlockRequest
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.ImageHelper.clickable
import com.teltavik.helper.utils.ImageHelper.clickableThrottled

import app.ui.MultiUnlockDialogContent
import app.util.TypeResolver
import app.ui.ReadStateCallback

import constants.PreferenceKeys

/**
 * Callers pass the book id, chapter id and page size through the arguments bundle. unlockCallback
 * and uiState are read only when their events fire, so they only need to be set before then.
 */
class MultiUnlockDialogUI : ComposeDialog() {

    companion object {

        /**
         * Reads the saved reading background and reports dark mode only when its background color
         * exactly equals the one value tested below. Any other color, and a missing preference,
         * count as light.
         */
        internal fun isDarkTheme(): Boolean {
            val json = SPUtils.getInstance().getString(PreferenceKeys.READ_BACKGROUND)
            // When nothing is stored, a light default is built in place, so the comparison below
            // is false.
            val bg: ReadBackground = if (TextUtils.isEmpty(json)) {
                ReadBackground(
                    bgColor = "#f5f5f5".toColorInt(),
                    textColor = "#222222".toColorInt()
                )
            } else {
                // Only a non-empty stored value is parsed. The parsed bgColor is all that the
                // theme test looks at.
                GsonUtils.fromJson(json, ReadBackground::class.java)
            }
            // This is an exact integer match, so a background one shade away is treated as light.
            return bg.bgColor == "#171717".toColorInt()
        }
    }

    /**
     * Returns true so ComposeDialog treats this dialog as cancelable.
     */
    override fun isCancelable(): Boolean = true

    /**
     * Created on first use in loadUnlockData and given this dialog, so each dialog instance has
     * its own request object.
     */
    private val request by lazy { MultiUnlockRequest(this) }
    /**
     * Compose observes this list, so the clear and addAll in loadUnlockData redraw every
     * composable that reads it.
     */
    internal val beans: SnapshotStateList<MultiUnlockBean> by lazy { mutableStateListOf() }
    /**
     * Each of these ids is 0 both when arguments are null and when the key is absent, because
     * Bundle.getInt defaults to 0.
     */
    private val bookId by lazy { arguments?.getInt(RouterParams.BOOK_ID) ?: 0 }
    private val chapterId by lazy { arguments?.getInt(RouterParams.CHAPTER_ID) ?: 0 }
    /**
     * Nothing in this class reads it. Its internal visibility leaves its use to other code in the
     * module.
     */
    internal val pageSize by lazy { arguments?.getInt(RouterParams.PRICE_PAGE_SIZE) ?: 0 }
    /**
     * Index into beans of the chosen offer. It starts at 0, so the first card is preselected. It
     * is not reset when beans is reloaded, which is why every reader uses getOrNull to cope with
     * an index past the end.
     */
    val selectedIndex = mutableIntStateOf(0)

    @JvmField
    var unlockCallback: (() -> Any)? = null
    /**
     * Receives the unlockType of the selected offer when the balance covers its cost and the pay
     * button is tapped.
     */
    var uiState: ReadStateCallback? = null

    override fun onCreateView(): ComposeView {
        // The view is created first so it can be returned at the end. Its content reads beans,
        // which stays empty until the request's callback fills it.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // The dialog passes itself in, so the content can reach beans, selectedIndex,
            // BottomButton and OnBindGridItemView.
            MultiUnlockDialogContent(this)()
        }
        // 监听购买回调
        BillingManager.updatePurchaseResult.observe(this) { responseBean ->
            unlockCallback?.invoke()
            // Every purchase result, whatever it contains, runs unlockCallback and closes the
            // dialog. The observer is tied to this dialog's lifecycle.
            dismiss()
        }

        // The request starts each time the view is created. beans changes only when its callback
        // runs.
        loadUnlockData()

        return composeView
    }

    @Composable
    internal fun BottomButton() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            UiHelper.heightSpacer(height = 12f, Modifier)
            // If there is no account, both the balance text and the pay button are left out, and
            // only the spacers remain.
            val userAccount = AppSessionUtils.getUserAccount()
            if (userAccount != null) {
                val selectedBean = beans.getOrNull(selectedIndex.intValue)
                // With 30 coins and a selected offer that costs 50, the text is the balance
                // followed by the tx_more_need string. A cost of 20, or no selection at all, shows
                // only the balance.
                val balanceText = if (selectedBean != null && selectedBean.coinConsume > userAccount.coin) {
                    val str = AppSessionUtils.getLocalizedString(R.string.tx_co_balance) + " " + userAccount.coin
                    val less = AppSessionUtils.getLocalizedString(R.string.tx_more_need)
                    "$str, $less"
                } else {
                    AppSessionUtils.getLocalizedString(R.string.tx_co_balance) + " " + userAccount.coin
                }
                Text(
                    text = balanceText,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.cr_ff4778_50),
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // 支付按钮
            if (userAccount != null) {
                // The button sits on a rounded gradient background. clickableThrottled wraps the
                // tap handler below.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .padding(horizontal = 16.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = arrayListOf(
                                    colorResource(R.color.cr_global_start),
                                    colorResource(R.color.cr_global_end)
                                )
                            ),
                            shape = RoundedCornerShape(14.dp),
                        )
                        .clickableThrottled(onClick = {
                            if (userAccount.coin <= 0) {
                                // 没有金币，这直接跳转
                                TypeResolver.openBuyPage(requireContext())
                            } else {
                                // The handler reads the selection again at tap time instead of
                                // reusing the value from composition, so it acts on the latest
                                // choice.
                                val selectedBean = beans.getOrNull(selectedIndex.intValue)
                                // A missing offer is handled like a shortage and sends the user to
                                // the store. With 30 coins, a cost of 30 passes, because only a
                                // strictly higher cost is rejected.
                                if (selectedBean == null || selectedBean.coinConsume > userAccount.coin) {
                                    // 金币不足
                                    TypeResolver.openBuyPage(requireContext())
                                } else {
                                    // 金币足够
                                    uiState?.invoke(selectedBean.unlockType)
                                    // The dialog closes only after uiState has received the unlock
                                    // type. No coin is deducted in this class.
                                    dismiss()
                                }
                            }
                        }),
                    contentAlignment = Alignment.Center
                ) {
                    val selectedBean = beans.getOrNull(selectedIndex.intValue)
                    val textStr = when {
                        // The label uses the same cost test as the tap handler. The handler also
                        // opens the store whenever coin is 0 or less, before it checks the cost.
                        selectedBean == null || selectedBean.coinConsume > userAccount.coin -> {
                            AppSessionUtils.getLocalizedString(R.string.tx_pay_one)
                        }

                        else -> {
                            AppSessionUtils.getLocalizedString(R.string.tx_pay_three)
                        }
                    }
                    Text(
                        text = textStr,
                        color = colorResource(R.color.white),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        fontFamily = FontFamily(Font(R.font.manrope_bold))
                    )
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
        }
    }

    @Composable
    internal fun OnBindGridItemView(position: Int, bean: MultiUnlockBean) {
        // Each card reads the theme from preferences again on every recomposition.
        val isDark = isDarkTheme()
        // The selected card gets a 1.5 dp border in the accent color. Every other card gets a
        // zero-width transparent border.
        Column(
            modifier = UiHelper.roundedBackground(
                    18f,
                    Modifier.height(120.dp),
                    if (isDark) colorResource(R.color.cr_1c1c1c) else colorResource(R.color.cr_f5f2fa)
                )
                .border(
                    width = if (position == selectedIndex.intValue) 1.5f.dp else 0.dp,
                    color = if (position == selectedIndex.intValue) colorResource(R.color.cr_ff4778) else Color.Transparent,
                    shape = RoundedCornerShape(18.dp)
                )
                .clickable({
                    // Storing the position in state redraws every card's border and the
                    // BottomButton text with the new choice.
                    selectedIndex.intValue = position
                }, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            UiHelper.heightSpacer(14f, Modifier)
            // When unlockChapterNum is -1, the card shows the tx_remains string. Any other value,
            // including 0, is shown as a chapter count.
            Text(
                text = when(bean.unlockChapterNum) {
                    -1 -> {
                        AppSessionUtils.getLocalizedString(R.string.tx_remains)
                    }
                    else -> "Next ${bean.unlockChapterNum} Chapters"
                },
                fontSize = 13.sp,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, end = 6.dp),
                color = if (isDark) colorResource(R.color.cr_999999) else colorResource(R.color.cr_333333),
                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(14.dp))
            // The badge appears only when discount is positive; a discount of 20 shows "20% off".
            // Otherwise a 17 dp spacer takes the badge's height, so the prices line up across
            // cards.
            if (bean.discount > 0) {
                Text(
                    text = bean.discount.toString() + "% off",
                    fontSize = 11.sp,
                    maxLines = 1,
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(17.dp)
                        .padding(start = 18.dp)
                        .background(
                            brush = Brush.linearGradient(
                                arrayListOf(
                                    colorResource(R.color.cr_global_start),
                                    colorResource(R.color.cr_global_end)
                                )
                            ),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 6.dp),
                    color = colorResource(R.color.white),
                    textAlign = TextAlign.Center,
                    lineHeight = 15.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold))
                )
            } else {
                Spacer(modifier = Modifier.height(17.dp))
            }
            // coinConsume is the large price, and it is the value BottomButton compares with the
            // balance.
            Text(
                text = bean.coinConsume.toString() + " " + AppSessionUtils.getLocalizedString(R.string.tx_coins_flag),
                fontSize = 21.sp,
                color = colorResource(R.color.cr_ff4778),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, end = 6.dp),
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )
            // When the discount is positive, consume is also shown, struck through. For example,
            // coinConsume 80 and consume 100 show 80 large and 100 crossed out.
            if (bean.discount > 0) {
                Text(
                    text = bean.consume.toString() + " " + AppSessionUtils.getLocalizedString(R.string.tx_coins_flag),
                    fontSize = 13.sp,
                    color = colorResource(R.color.cr_bababf),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp, end = 6.dp),
                    fontFamily = FontFamily(Font(R.font.manrope_medium)),
                    textDecoration = TextDecoration.LineThrough
                )
            }
        }
    }

    // The character image opens the coin store.
    fun registerExclusiveCallback(callback: () -> Unit) = callback()

    /**
     * Opens the coin store directly, with no check of the balance or the selection.
     */
    fun openBox() = TypeResolver.openBuyPage(requireContext())

    internal fun loadUnlockData() {
        // Each answer replaces the whole list, clear then addAll, so repeated loads do not pile up
        // duplicate offers. selectedIndex keeps its old value.
        this.request.getMultiUnlock(bookId, chapterId) { result ->
            beans.clear()
            beans.addAll(result)
        }
    }
}
