/*
 * Handles the home screen's banner and link actions, with the type code deciding both what arg
 * must be and what is returned. Type 0 takes a Context and returns a banner with rounded, clipped
 * corners, the activity's adapter and a bottom-left indicator. Types 1 to 3 take a Pair of link
 * and Boolean, skip blank or "null" links, pass the rest to DeepLinkRouter and return Unit. Any
 * other type takes a Uri and routes its string form with true; type 1 sets such an instance as
 * AppUtils.sessionManager before routing.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.teltavik.helper.R
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.utils.DeepLinkRouter
import app.utils.AppUtils2 as AppUtils
import com.teltavik.helper.utils.RoundOutlineProvider
import com.to.aboomy.pager2banner.Banner
import com.to.aboomy.pager2banner.IndicatorView

/**
 * HomeComposeActivity 中的动作实现：
 * - 0: 创建首页横幅
 * - 1~3: 处理链接跳转
 * - 其他: 处理 Uri 跳转
 */
class HomeBannerAction(
    private val activity: HomeComposeActivity,
    private val type: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                // 创建横幅及指示器
                val context = arg as Context
                val banner = Banner(context)
                // The banner fills the parent's width, and its height is 155dp converted to pixels
                // for the current screen.
                banner.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(155f))
                val indicator = IndicatorView(activity)
                indicator.setIndicatorColor(ContextCompat.getColor(activity, R.color.white_40))
                indicator.setIndicatorSelectorColor(ContextCompat.getColor(activity, R.color.white))
                // Selected and unselected dots share the 3f radius, so only colour marks the
                // current page.
                indicator.setIndicatorRadius(3f)
                indicator.setIndicatorSelectedRadius(3f)
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                // These rules pin the indicator to the banner's bottom-left corner, offset 26dp
                // from the left and 10dp from the bottom.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                params.leftMargin = ConvertUtils.dp2px(26f)
                params.bottomMargin = ConvertUtils.dp2px(10f)
                indicator.setParams(params)
                banner.setIndicator(indicator)
                banner.setAdapter(activity.bannerAdapter)
                banner.outlineProvider = RoundOutlineProvider(20f)
                // With clipToOutline set, the banner's content is clipped to the shape from
                // RoundOutlineProvider.
                banner.clipToOutline = true
                banner
            }
            1 -> {
                // The cast is outside the try, so an arg that is not a Pair throws to the caller;
                // failures inside, including the casts of first to String and second to Boolean,
                // are printed and the branch still returns Unit.
                val pair = arg as Pair<*, *>
                try {
                    // 跳转链接
                    if (TextUtils.isEmpty(pair.first as CharSequence?) || "null" == pair.first)
                        // This return leaves invoke with Unit, the same value the branch yields at
                        // its end, so a blank link or the literal text null is ignored without any
                        // error.
                        return Unit
                    // The sessionManager is set before routing; a type-4 instance falls into the
                    // else branch, which expects a Uri.
                    AppUtils.sessionManager = HomeBannerAction(activity, 4)
                    DeepLinkRouter.handleDeepLink(activity, pair.first as String, pair.second as Boolean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }
            2 -> {
                val pair = arg as Pair<*, *>
                try {
                    if (TextUtils.isEmpty(pair.first as CharSequence?) || "null" == pair.first)
                        return Unit
                    // This branch matches type 1 except that sessionManager is left unchanged.
                    DeepLinkRouter.handleDeepLink(activity, pair.first as String, pair.second as Boolean)
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
                Unit
            }
            // Type 3 behaves exactly like type 2.
            3 -> {
                val pair = arg as Pair<*, *>
                try {
                    if (TextUtils.isEmpty(pair.first as CharSequence?) || "null" == pair.first)
                        return Unit
                    DeepLinkRouter.handleDeepLink(activity, pair.first as String, pair.second as Boolean)
                } catch (ignore: Exception) {

                    ignore.printStackTrace()
                }
                Unit
            }
                else -> {
                    val arguments = arg as Uri
                    // This branch has no try, so an arg that is not a Uri throws
                    // ClassCastException here; the Boolean passed to the router is always true.
                    DeepLinkRouter.handleDeepLink(activity, arguments.toString(), true)
                    Unit
                  }
        }
    }
}
