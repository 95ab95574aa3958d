/*
 * Draws a book detail header inside a ConstraintLayoutScope. The layers are a blurred cover
 * filling the screen, a tinted overlay, a spacer the height of the status bar, a rounded cover,
 * the title, and a rating bar holding stars and the current read count. Each invoke first takes
 * the scope's helper hash and resets the scope. It then creates fresh refs and links every element
 * to the parent or to a ref placed earlier. It ends by calling onLayoutChanged after composition,
 * but only if the helper hash differs from the one taken at the start.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.utils.ImageHelper

/**
 * Holds the scope, the callback and the data, and rebuilds every constraint each time it is
 * invoked.
 */
class BookDescLayout(
    private val recomposeTrigger: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val book: BookDescBean,
    private val activity: BookDescActivity
) {

    @Composable
    operator fun invoke() {
        recomposeTrigger.value = Unit
        // The hash is read before reset so it can be compared at the end, once all constrainAs
        // calls have run.
        val helpersHashCode = layoutScope.helpersHashCode
        // Clears the previous pass's refs and constraints, so the createRefs call below starts
        // from an empty scope on every recomposition.
        layoutScope.reset()

        // Seven refs are destructured by position; hotCountRef is used for the overlay Box, while
        // the read count lives inside ratingRowRef.
        val (imageRef, coverRef, titleRef, ratingBarRef, ratingRowRef, hotCountRef, statusBarRef) = layoutScope.createRefs()

        // Book background (blurred cover)
        ImageHelper.LoadBlurNetworkImage(
                with(layoutScope) {
                    // Pinned to the parent's top-start with fillMaxSize, so the blurred cover
                    // spans the whole layout behind everything else.
                    Modifier.fillMaxSize().constrainAs(imageRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                },
                book.getCover()
        )

        // 背景遮罩
        Box(
            with(layoutScope) {
                Modifier.fillMaxSize().background(
                        colorResource(id = R.color.cr_1c1548_30)
                ).constrainAs(hotCountRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            }
        )

        // 状态栏高度的占位
        Spacer(
            with(layoutScope) {
                // With no content, this spacer's height equals the status bar inset, and the cover
                // anchors to its bottom so it starts below the status bar.
                Modifier.statusBarsPadding().constrainAs(statusBarRef) {
                    top.linkTo(parent.top)
                }
            }
        )

        // Cover image(具备圆角)
        ImageHelper.LoadNetworkImage(
                with(layoutScope) {
                    // The cover has a fixed 99x132dp size, and its content is clipped to 8dp
                    // corners before it is positioned.
                    Modifier.size(99.dp, 132.dp).clip(RoundedCornerShape(8.dp)).constrainAs(coverRef) {
                        top.linkTo(statusBarRef.bottom)
                        start.linkTo(parent.start)
                    }
                },
                book.getCover()
        )

        // Book name
        val bookName = book.getBookName()
        // A null name shows as an empty string.
        Text(
                text = if (bookName == null) "" else bookName,
                modifier = with(layoutScope) {
                    // Its width is the space between the cover's end and the parent's end, so a
                    // long name wraps to two lines and then ends with an ellipsis.
                    Modifier.constrainAs(titleRef) {
                        top.linkTo(coverRef.top)
                        start.linkTo(coverRef.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                },
                color = colorResource(id = R.color.white),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                textAlign = TextAlign.Companion.Left,
                overflow = TextOverflow.Companion.Ellipsis,
                maxLines = 2
        )

        // Rating bar background
        Image(
                painter = painterResource(id = R.drawable.ic_app_rate_bg),
                contentDescription = "",
                modifier = with(layoutScope) {
                    // Bottom-aligned with the cover and spanning the same horizontal range as the
                    // title, with FillBounds stretching the drawable to that size.
                    Modifier.constrainAs(ratingBarRef) {
                        bottom.linkTo(coverRef.bottom)
                        start.linkTo(coverRef.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                },
                contentScale = ContentScale.Companion.FillBounds
        )

        // Rating stars + hot count
        Row(
            modifier = with(layoutScope) {
                // The row is linked to all four edges of the bar, so its content sits centred on
                // the bar's background.
                Modifier.constrainAs(ratingRowRef) {
                    top.linkTo(ratingBarRef.top)
                    bottom.linkTo(ratingBarRef.bottom)
                    start.linkTo(ratingBarRef.start)
                    end.linkTo(ratingBarRef.end)
                    width = Dimension.fillToConstraints
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A score such as "4.5" becomes 4.5f, while a non-numeric string such as "" becomes
            // null.
            activity.RateBarDefault(book.getScore().toFloatOrNull())
            // The weighted spacer takes the leftover width, which pushes the hot-count block to
            // the row's right end.
            Spacer(modifier = Modifier.weight(1.0f, true))
            // A fixed 83dp block keeps the icon and count centred in the same spot whatever the
            // count's length.
            Row(
                modifier = Modifier.width(83.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                        painter = painterResource(id = R.drawable.ic_app_hot2),
                        contentDescription = ""
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                        text = book.getNowReadCount(),
                        color = Color.Companion.White,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
            }
            // Leaves a 4dp gap between the hot-count block and the bar's right edge.
            Spacer(modifier = Modifier.width(4.dp))
        }

        // A different hash means the helpers changed during this pass.
        if (layoutScope.helpersHashCode != helpersHashCode) {
            // SideEffect runs only after the composition is applied, so the callback fires once
            // that pass has finished.
            SideEffect(onLayoutChanged)
        }
    }
}
