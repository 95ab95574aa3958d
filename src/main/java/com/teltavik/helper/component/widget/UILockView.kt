/*
 * Shows a locked chapter as a card with its title, a fading preview of its text, the coin price,
 * the reader's balance, a pay button and an automatic-unlock switch. Views are found once in init;
 * setData then fills them for one TextPage, stores that page and picks day or night colours
 * through isNightMode. The pay button posts EventCode.approach with the stored page, and turning
 * the switch on saves a per-book flag and calls uiUnlockCallback. setData must run before the
 * switch is tapped, since that path reads the stored page with !!.
 */
package com.teltavik.helper.component.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.mivavik.fast.view.rounded.RoundedConstraintLayout
import com.mivavik.fast.view.rounded.RoundedLinearLayout
import com.mivavik.fast.view.rounded.RoundedTextView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.UserAccount
import com.teltavik.helper.client.entity.ReadBackground
import com.teltavik.helper.client.entity.TextPage
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.utils.CustomTypefaceSpan
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.consumeClick
import com.teltavik.helper.utils.AppSessionUtils
import config.AppConfig
import constants.PreferenceKeys

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that inflating this view
 * from XML or from code needs; defStyleAttr defaults to 0, which applies no default style
 * attribute.
 */
class UILockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Every view field is nullable because findViewById returns null for an id the layout lacks;
     * most uses go through ?. so that a missing view is skipped.
     */
    private val titleView: TextView?
    private val previewView: TextView?
    private val coinValueView: TextView?
    internal val limitTextView: TextView?
    internal val costLayout: LinearLayout?
    internal val switchLayout: RoundedLinearLayout?
    internal val payButton: TextView?
    internal val autoSwitchView: ImageView?
    internal val viaFailComposeView: ComposeView?
    private val costView: TextView?
    private val unitView: TextView?
    private val automaticView: TextView?
    private val lockIcon: ImageView?
    private val roundedContainer: RoundedConstraintLayout?
    private val gradientBackgroundView: ComposeView?

    private var textPage: TextPage? = null

    /**
     * In this class it is invoked only when the switch turns on, with the current chapter, the
     * chapter of the page HotBackache returns for it, and true; turning the switch off does not
     * call it.
     */
    var uiUnlockCallback: ((oriChapterIndex: Int, targetChapterIndex: Int, autoType: Boolean) -> Unit)? =
        null

    var uiBuyCallback: (() -> Unit)? = null

    var uiShowComposeViaCallback: (() -> Unit)? = null

    var uiHiddenComposeViaCallback: (() -> Unit)? = null

    init {
        // With attachToRoot true the layout is added as a child of this LinearLayout and the call
        // returns this view, so view.findViewById searches the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.child_unlock_view, this, true)
        titleView = view.findViewById(R.id.chap_name)
        previewView = view.findViewById(R.id.content)
        coinValueView = view.findViewById(R.id.cst_value)
        limitTextView = view.findViewById(R.id.limit_text)
        costLayout = view.findViewById(R.id.cost_layout)
        switchLayout = view.findViewById(R.id.round_switch_layout)
        payButton = view.findViewById(R.id.button_pay)
        autoSwitchView = view.findViewById(R.id.ug_switch)
        viaFailComposeView = view.findViewById(R.id.via_fail_compose_view)
        val previewFlag = view.findViewById<RoundedTextView?>(R.id.preview_flag)
        costView = view.findViewById(R.id.cost)
        unitView = view.findViewById(R.id.unit)
        automaticView = view.findViewById(R.id.matic_text)
        roundedContainer = view.findViewById(R.id.round_con_view)
        lockIcon = view.findViewById(R.id.small_lock)
        gradientBackgroundView = view.findViewById(R.id.gradient_background_view)

        // These labels come from AppSessionUtils.getLocalizedString rather than the layout, and
        // are set only here, not in setData.
        previewFlag?.text = AppSessionUtils.getLocalizedString(R.string.tx_preview)
        costView?.text = AppSessionUtils.getLocalizedString(R.string.tx_cost)
        unitView?.text = AppSessionUtils.getLocalizedString(R.string.tx_coins_flag)
        automaticView?.text = AppSessionUtils.getLocalizedString(R.string.tx_automatic)

        // The lambda reads textPage when it runs, so the event carries the page stored by the
        // latest setData, or null before any call.
        val easyFun = easyFun@{ ->
            AppHelper.instance.postEvent(EventCode.approach, this.textPage)
        }

        payButton?.let {
            // Taps arriving within 500 ms of an earlier debounced click are dropped, so a double
            // tap posts the event once.
            ClickUtils.applyGlobalDebouncing(it, 500, View.OnClickListener {
                easyFun()
            })
        }

        // 消费点击事件
        view.setOnClickListener {
        }

        autoSwitchView?.setOnClickListener {
            onDispatchInnerAutoListener(it)
        }

        // Both Compose views get their content once here; isNightMode is not Compose state, so a
        // later change of reading background shows only when something else recomposes them.
        viaFailComposeView?.setContent {
            this@UILockView.OnFailTipView()
        }

        gradientBackgroundView?.setContent {
            this@UILockView.OnMaskGradientView()
        }

    }

    /**
     * 点击自动更新按钮
     */
    private  fun onDispatchInnerAutoListener(view: View) {
        val i = view.id
        if (i == R.id.ug_switch) {
            // The switch moves to the opposite of its current selection.
            val autoState =
                !autoSwitchView?.isSelected!!
            // If the stored per-book flag already equals that target, the method returns without
            // changing the preference, the icon or the callback.
            val oldAutoState = AppSessionUtils.getSavedFlag(textPage?.bookId!!)
            if(autoState == oldAutoState){
                return
            }
            AppSessionUtils.saveFlag(textPage?.bookId!!, autoState)
            autoSwitchView.isSelected = autoState
            if (autoSwitchView.isSelected) {
                autoSwitchView.setImageResource(R.drawable.ic_state_open)
                val oriChapterIndex = textPage?.chapter!!
                // The page HotBackache returns for the current chapter must exist, since its
                // chapter is read with !!, and that chapter becomes targetChapterIndex.
                val latestTextPage: TextPage? = HotBackache.findTextPageEntity(oriChapterIndex)
                uiUnlockCallback?.invoke(
                    oriChapterIndex,
                    latestTextPage?.chapter!!, true
                )
            } else if (isNightMode()) {
                autoSwitchView.setImageResource(R.drawable.ic_state_close_night)
            } else {
                autoSwitchView.setImageResource(R.drawable.ic_state_close)
            }
        }

    }


    fun setData(
        data: TextPage
    ) {
        // Kept for the pay click and the switch handler, which read it later.
        textPage = data
        //标题
        this.titleView?.text = data.title
        //正文预览
        this.previewView?.text = data.previewContent?.trim()
        //解锁需要的金币数
        this.coinValueView?.text = data.needCoin.toString() + ""

        // 夜间模式.
        if (isNightMode()) {
            // Night and day differ only in colours: cr_1f1f1f backgrounds with cr_999999 text at
            // night, white with cr_222222 by day, and the _60 text variant for the preview.
            lockIcon?.setImageResource(R.drawable.ic_app_small_lock_night)
            roundedContainer?.setRoundedBackgroundColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_1f1f1f)
            )
            titleView?.setTextColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_999999)
            )
            previewView?.setTextColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_999999_60)
            )
            costView?.setTextColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_999999)
            )
            unitView?.setTextColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_999999)
            )
            switchLayout?.setRoundedBackgroundColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_1f1f1f)
            )
            automaticView?.setTextColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_999999)
            )
        } else {
            lockIcon?.setImageResource(R.drawable.ic_app_small_lock)
            roundedContainer?.setRoundedBackgroundColor(
                ContextCompat.getColor(Utils.getApp(), R.color.white)
            )
            titleView?.setTextColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_222222)
            )
            previewView?.setTextColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_222222_60)
            )
            costView?.setTextColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_222222)
            )
            unitView?.setTextColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_222222)
            )
            switchLayout?.setRoundedBackgroundColor(
                ContextCompat.getColor(Utils.getApp(), R.color.white)
            )
            automaticView?.setTextColor(
                ContextCompat.getColor(Utils.getApp(), R.color.cr_222222)
            )
        }
        // The fade mask shows only when the trimmed preview is non-empty; a null previewContent
        // leaves the text empty and hides it.
        gradientBackgroundView?.visibility =
            if (previewView != null && previewView.text.trim()
                    .isNotEmpty()
            ) View.VISIBLE else View.GONE

        //自动更新
        this.autoSwitchView?.isSelected = AppSessionUtils.getSavedFlag(data.bookId)
        // The icon follows the stored flag, using the same three icons as the click handler.
        if (autoSwitchView?.isSelected == true) {
            this.autoSwitchView?.setImageResource(R.drawable.ic_state_open)
        } else {
            if (isNightMode()) {
                this.autoSwitchView?.setImageResource(R.drawable.ic_state_close_night)
            } else {
                this.autoSwitchView?.setImageResource(R.drawable.ic_state_close)
            }
        }

        // With no account the balance line is not touched and the button shows tx_pay_two.
        val account: UserAccount? = AppSessionUtils.getUserAccount()
        if (account != null) {
            // 余额：0 Coins,0 Bonus
            val bt = AppSessionUtils.getLocalizedString(R.string.tx_balance) + " " + account.coin +
                    " " + AppSessionUtils.getLocalizedString(R.string.tx_coins_flag) + "," + account.bonus +
                    " " + AppSessionUtils.getLocalizedString(R.string.tx_bonus_flag)
            // The bold font covers only the two numbers; if it cannot be loaded, the plain string
            // is shown.
            val typeface = ResourcesCompat.getFont(Utils.getApp(), R.font.manrope_bold)
            if (typeface != null) {
                val spannable = SpannableString(bt)
                // Offsets follow bt: label, space, coin, space, coin label, comma, bonus. With an
                // 8-character label, coin 120, a 5-character coin label and bonus 35, coin spans 9
                // to 12 and bonus spans 12 + 7 = 19 to 21.
                val startIndex =
                    AppSessionUtils.getLocalizedString(R.string.tx_balance).length + 1
                val endIndex = startIndex + account.coin.toString().length
                val startIndex1 =
                    endIndex + (" " + AppSessionUtils.getLocalizedString(R.string.tx_coins_flag) + ",").length
                val endIndex1 = startIndex1 + account.bonus.toString().length
                // TypefaceSpan takes a Typeface only from API 28, hence the version branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    spannable.setSpan(
                        TypefaceSpan(typeface), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        TypefaceSpan(typeface), startIndex1, endIndex1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // SDK 28 以下使用 CustomTypefaceSpan
                    spannable.setSpan(
                        CustomTypefaceSpan(typeface), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        CustomTypefaceSpan(typeface), startIndex1, endIndex1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                limitTextView?.text = spannable
            } else {
                limitTextView?.text = bt
            }
            //用户余额
            val needCoin = data.needCoin
            val needBonus = data.needBonus
            val onlyCoin = data.onlyCoin
            val discount = data.discount
            val verify = AppSessionUtils.getUserAccount()
            // The labelled run lets each rule return early with tx_pay_one; reaching its end sets
            // tx_pay_two.
            run payText@{
                if (verify != null) {
                    // For onlyCoin or discounted pages bonus is ignored: tx_pay_one whenever coin
                    // is below needCoin.
                    if (onlyCoin || discount) {
                        if (verify.coin < needCoin) {
                            payButton?.setText(AppSessionUtils.getLocalizedString(R.string.tx_pay_one))
                            return@payText
                        }
                    } else {
                        // Otherwise tx_pay_one needs coin below needCoin, then coin at most zero,
                        // coin plus bonus below needCoin or bonus disabled, then bonus below
                        // needBonus or bonus disabled. With needCoin and needBonus 50 and bonus
                        // enabled: coin 30 with bonus 40 gives tx_pay_two as 70 covers 50; coin 0
                        // with bonus 30 gives tx_pay_one; coin 0 with bonus 60 gives tx_pay_two.
                        if (verify.coin < needCoin && (verify.coin <= 0 || verify.coin + verify.bonus < needCoin || !AppConfig.bonusAvailable)) {
                            if (verify.bonus < needBonus || !AppConfig.bonusAvailable) {
                                payButton?.setText(AppSessionUtils.getLocalizedString(R.string.tx_pay_one))
                                return@payText
                            }
                        }
                    }
                    payButton?.setText(AppSessionUtils.getLocalizedString(R.string.tx_pay_two))
                } else {
                    payButton?.setText(AppSessionUtils.getLocalizedString(R.string.tx_pay_one))
                }
            }
        } else {
            payButton?.setText(AppSessionUtils.getLocalizedString(R.string.tx_pay_two))
        }
        // The tip is shown when AppConfig.bonusAvailable is false or the page is onlyCoin, and
        // hidden otherwise.
        if (!AppConfig.bonusAvailable || data.onlyCoin) {
            viaFailComposeView?.visibility = View.VISIBLE
        } else {
            viaFailComposeView?.visibility = View.GONE
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
        // 阅读背景色为 #171717 时视为夜间模式
        fun isNightMode(): Boolean {
            // Every call reads and parses the preference again, and setData and the composables
            // call it several times.
            val backgroundJson = SPUtils.getInstance().getString(PreferenceKeys.READ_BACKGROUND)
            val readBackground: ReadBackground =
                if (TextUtils.isEmpty(backgroundJson)) {
                    // An empty preference falls back to a #f5f5f5 background with #222222 text,
                    // which never counts as night mode.
                    ReadBackground(
                        Color.parseColor("#f5f5f5"),
                        Color.parseColor("#222222")
                    )
                } else {
                    GsonUtils.fromJson(backgroundJson,ReadBackground::class.java)
                }
            // Only an exact bgColor match counts; any other dark colour is treated as day.
            return readBackground.bgColor == Color.parseColor("#171717")
        }
    }

    @Composable
    private fun OnFailTipView() {

        // The pill is 18 dp high and as wide as its content, filled with white_5 at night or
        // black_5 by day, with 10 dp of start padding before the text.
        Row(
            modifier = UiHelper.roundedBackground(
                9,
                Modifier
                    .then(Modifier.wrapContentWidth())
                    .then(Modifier.height(18.dp)),
                if (isNightMode()) colorResource(R.color.white_5) else colorResource(
                    R.color.black_5
                )
            )
                .padding(start = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = AppSessionUtils.getLocalizedString(R.string.tx_fail_via_bonus),
                color = if (isNightMode()) colorResource(R.color.cr_999999_50) else colorResource(
                    R.color.cr_222222_50
                ),
                fontSize = 10.sp,
                fontFamily = FontFamily(
                    Font(
                        R.font.manrope_regular
                    )
                ),
            )
            // The 25 dp box puts the 18 dp icon at its top end, leaving 7 dp after the text and
            // widening the tap area; a tap posts EventCode.viaText with null and 2.
            Box(
                modifier = (Modifier.width(25.dp).height(18.dp)).consumeClick({
                        AppHelper.instance.postEvent(EventCode.viaText, null, 2)
                    }, true),
                contentAlignment = Alignment.TopEnd
            ) {
                ImageHelper.LoadLocalImageFitCenter(
                    modifier = Modifier.size(18.dp),
                    drawableId = R.drawable.ic_via_help,
                )
            }


        }
    }

    /**
     * mask遮罩
     */
    @Composable
    private fun OnMaskGradientView() {
        // The 40 dp mask fades from transparent to the card background that setData sets,
        // cr_1f1f1f at night and white by day, so the preview fades into the card.
        if (isNightMode()) {
            Box(
                Modifier
                    .then(Modifier.fillMaxWidth())
                    .then(Modifier.height(40.dp))
                    .background(
                        brush = Brush.verticalGradient(
                            colors = arrayListOf(
                                colorResource(id = R.color.transparent),
                                colorResource(id = R.color.cr_1f1f1f),
                            )
                        )
                    )
            )
        } else {
            Box(
                Modifier
                    .then(Modifier.fillMaxWidth())
                    .then(Modifier.height(40.dp))
                    .background(
                        brush = Brush.verticalGradient(
                            colors = arrayListOf(
                                colorResource(id = R.color.transparent),
                                colorResource(id = R.color.white),
                            )
                        )
                    )
            )
        }

    }

}
