/*
 * Renders one genre group card into a ConstraintLayout scope supplied by the caller. The card has
 * a network cover filling the card, a white fade strip, the group name with a shadow, an arrow,
 * and a horizontal row of book entries. Tapping the cover runs OpenGroupDetailAction. invoke
 * writes the shared state and resets the scope, then declares every child into that scope. It then
 * compares helper hash codes and fires the caller's callback in a SideEffect if they differ. The
 * caller must pass the same scope and state that the enclosing layout measures with.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.teltavik.helper.R
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.component.BookGroupActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled

/**
 * Built for each group from the enclosing layout's scope and state, the group to show, and the
 * activity used when the cover is tapped. sideEffectCallback runs only when helper constraints
 * change during a pass.
 */
class BookGroupItem(
    private val state: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val sideEffectCallback: () -> Unit,
    private val item: HomeItemBean.GenresTabBean.Item,
    private val activity: BookGroupActivity
) {

    /**
     * Declares all children into the external scope instead of opening a new ConstraintLayout. The
     * state write, hash capture and reset at the start and the hash check at the end bracket the
     * child declarations and must keep that order.
     */
    @Composable
    operator fun invoke() {
        // The value written is always Unit, so whether this write invalidates readers of the state
        // depends on the equality policy the state was created with.
        state.value = Unit
        // Read before reset, so the final comparison sees the hash as it stood before this pass
        // declared any children.
        val helpersHashCode = scope.helpersHashCode
        // Clears references and helpers left from the previous pass, so this pass starts declaring
        // from an empty scope.
        scope.reset()

        with(scope) {
            // Destructuring takes the refs by position: cover, fade strip, title, arrow, then book
            // row.
            val (
                bcRef,
                bcTopRef,
                titleRef,
                arrowRef,
                horizontalRef
            ) = scope.createRefs()

            // The cover is the card's backdrop. It is linked to every parent edge with
            // fillToConstraints both ways and clipped with 22.dp rounding on the top corners only.
            // A click on it runs OpenGroupDetailAction for this item.
            ImageHelper.LoadOnlyNetworkImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .clip(RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp))
                    .clickableThrottled(
                        onClick = OpenGroupDetailAction(activity, item)
                    )
                    .constrainAs(bcRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                imgUrl = item.cover
            )

            // Fade strip 40.dp tall with its top 60.dp down, so it spans 60 to 100.dp. Over a
            // 100.dp cover it shades the lower 40.dp from transparent to white.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            arrayListOf(
                                colorResource(id = R.color.transparent),
                                colorResource(id = R.color.white)
                            )
                        )
                    )
                    .constrainAs(bcTopRef) {
                        top.linkTo(parent.top, margin = 60.dp)
                    }
            )

            // Group name placed 38.dp from the top and 12.dp from the start. It is white with a
            // shadow offset 3 px right and down, so it stays readable over the cover image.
            Text(
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top, margin = 38.dp)
                    start.linkTo(parent.start, margin = 12.dp)
                    width = Dimension.wrapContent
                },
                text = item.name,
                color = Color.White,
                fontSize = 21.sp,
                fontFamily = FontFamily(Font(R.font.mitr_medium)),
                style = TextStyle(
                    shadow = Shadow(
                        color = colorResource(id = R.color.black_50),
                        offset = Offset(3f, 3f),
                        blurRadius = 3f
                    )
                )
            )

            // Linking top and bottom to the cover centres the 24 by 16 dp arrow vertically on it,
            // 16.dp in from the parent's end.
            ImageHelper.LoadLocalImageFitCenter(
                modifier = Modifier
                    .size(24.dp, 16.dp)
                    .constrainAs(arrowRef) {
                        top.linkTo(bcRef.top)
                        bottom.linkTo(bcRef.bottom)
                        end.linkTo(parent.end, margin = 16.dp)
                    },
                localImg = R.drawable.ic_book_group_arrow
            )

            // The book row sits directly under the title's bottom and is 136.dp tall, with 10.dp
            // of padding before the first entry and after the last.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(136.dp)
                    .constrainAs(horizontalRef) {
                        top.linkTo(titleRef.bottom)
                        width = Dimension.fillToConstraints
                    },
                contentPadding = PaddingValues(start = 10.dp, end = 10.dp)
            ) {
                // Keying by url keeps each entry's composition tied to its book when the list
                // changes. LazyRow rejects duplicate keys, so urls must be unique within
                // item.items.
                items(item.items.size, key = { item.items[it].url }) { idx ->
                    ConstraintLayout(
                        modifier = Modifier.fillMaxHeight()
                    ) {
                        // These refs belong to the cell's own ConstraintLayout, separate from the
                        // outer scope.
                        val div = createRef()
                        val img = createRef()
                        val name = createRef()
                        val title = createRef()
                        val author = createRef()

                        // A divider runs along each cell's start edge at the cell's full height,
                        // so every entry, including the first, has a line on its left.
                        VerticalDivider(
                            modifier = Modifier
                                .constrainAs(div) {
                                    top.linkTo(parent.top)
                                    height = Dimension.fillToConstraints
                                    start.linkTo(parent.start)
                                    centerVerticallyTo(parent)
                                },
                            color = colorResource(id = R.color.main_book_group_line),
                            thickness = 1.5.dp
                        )

                        // Cover is 100.dp tall and 10.dp below the cell top, with its width set by
                        // the cell's start and end. R.drawable.no_zwm is passed as localImg
                        // alongside the url.
                        ImageHelper.LoadImageCenterCrop(
                            modifier = Modifier
                                .size(80.dp, 100.dp)
                                .constrainAs(img) {
                                    top.linkTo(parent.top, margin = 10.dp)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    width = Dimension.fillToConstraints
                                    height = Dimension.value(100.dp)
                                },
                            imgUrl = item.items[idx].img,
                            localImg = R.drawable.no_zwm,
                            shape = RoundedCornerShape(10.dp)
                        )

                        // The name takes the image's horizontal span and sits 12.dp below it. With
                        // maxLines 2 and a 20.sp line height it uses at most 40.sp, and font
                        // padding is off so lines follow lineHeight exactly.
                        Text(
                            modifier = Modifier
                                .width(80.dp)
                                .constrainAs(name) {
                                    width = Dimension.fillToConstraints
                                    top.linkTo(img.bottom, margin = 12.dp)
                                    start.linkTo(img.start)
                                    end.linkTo(img.end)
                                },
                            text = item.items[idx].name,
                            fontFamily = FontFamily(Font(R.font.mipro)),
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.W500,
                            color = colorResource(id = R.color.theme_text),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                            textAlign = TextAlign.Start
                        )

                        // The index is offset 14.dp past the divider rather than aligned to the
                        // image, and sits 10.dp under the name.
                        Text(
                            modifier = Modifier.constrainAs(title) {
                                width = Dimension.wrapContent
                                start.linkTo(div.end, margin = 14.dp)
                                top.linkTo(name.bottom, margin = 10.dp)
                            },
                            text = item.items[idx].index,
                            color = colorResource(id = R.color.main_book_group_info_text),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(R.font.mipro)),
                            fontWeight = FontWeight.Normal,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                        )

                        // The author sits 14.dp right of the index on a shared baseline, so both
                        // 13.sp labels read as one line of text.
                        Text(
                            modifier = Modifier.constrainAs(author) {
                                width = Dimension.wrapContent
                                start.linkTo(title.end, margin = 14.dp)
                                baseline.linkTo(title.baseline)
                            },
                            text = item.items[idx].author,
                            color = colorResource(id = R.color.main_book_group_info_text),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(R.font.mipro)),
                            fontWeight = FontWeight.Normal,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                }
            }
        }

        // Notify the layout when helper constraints changed during this composition
        scope.apply {
            if (helpersHashCode != scope.helpersHashCode) {
                // SideEffect runs the callback only after this composition is applied, so it never
                // fires from a discarded composition or during composition itself.
                SideEffect { sideEffectCallback() }
            }
        }
    }
}
