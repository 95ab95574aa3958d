package com.teltavik.helper.component

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.blankj.utilcode.util.BarUtils
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.AppSessionUtils

/**
 * Declared as an extension on BoxWithConstraintsScope so the enclosing box's maxHeight can be read
 * through this@BookDescSetDescContent further down. Clicks go back to bookDescActivity through
 * onClickTag, onClickBookCatalogue, openCatalog, onClickSimilar and sendReportEmail, and the
 * single-tag case is drawn by its OnBindTagOneType. When similar is empty, the Similar Works block
 * is left out entirely.
 */
@Composable
fun BoxWithConstraintsScope.BookDescSetDescContent(bookDesc: BookDescBean, bookDescActivity: BookDescActivity, similar: List<BookDescBean>) {
    // navigationBarsPadding keeps the content clear of the navigation bar. The inner column then
    // stacks the header and the panel from the top.
    Column(
        Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // BarUtils.getStatusBarHeight gives pixels. For example, 72px at density 3.0 becomes
            // 72 / 3 + 0.5 = 24.5, which toInt truncates to 24dp. Adding 0.5 makes the conversion
            // round to the nearest dp instead of always rounding down.
            val statusHeight = BarUtils.getStatusBarHeight()
            // status bar height converted from px to dp, 40dp when unknown
            val statusBar = if (statusHeight <= 0) 40 else (statusHeight / LocalDensity.current.density + 0.5f).toInt()
            // The header is the status bar height plus 206dp, so 24 + 206 = 230dp in the example
            // above. The 171dp cover is centred in that height, which leaves (230 - 171) / 2 =
            // 29.5dp above and below it.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((statusBar + 206).dp)
            ) {

                // These are references for the five header children. Each constraint below hangs
                // off mIcon, either directly or through mIconNext or mStatusText, so moving the
                // cover moves the whole group.
                val (mIcon, mIconNext,
                    mStars, mStatusText,
                    mTitle) = createRefs()

                // The cover always shows the bundled placeholder drawable, not an image from
                // bookDesc. Linking both top and bottom to the parent centres it vertically, and
                // linking its start to the parent pins it to the left edge.
                Image(
                    painter = painterResource(
                        id = R.drawable.bg_default_cover_big
                    ),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .constrainAs(mIcon) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                        }
                        .height(171.dp)
                        .width(127.dp)
                )

                Image(
                    painter = painterResource(
                        id = R.drawable.bg_star_two
                    ), contentDescription = "",
                    modifier = Modifier
                        .constrainAs(mIconNext) {
                            // This image sits 65dp to the right of the cover's end. It is lifted
                            // so that its bottom edge is 60dp above the cover's bottom edge.
                            start.linkTo(mIcon.end, 65.dp)
                            bottom.linkTo(mIcon.bottom, 60.dp)
                        }
                        .height(57.dp)
                        .width(65.dp)
                )

                Image(
                    painter = painterResource(
                        id = R.drawable.bg_start_small
                    ), contentDescription = "",
                    modifier = Modifier
                        .constrainAs(mStars) {
                            // The small star strip hangs 10dp below the cover's top. Its end is
                            // 8dp inside the end of mIconNext, so it follows that image if the
                            // image moves.
                            top.linkTo(mIcon.top, 10.dp)
                            end.linkTo(mIconNext.end, 8.dp)
                        }
                        .height(10.dp)
                        .width(57.dp)
                )
                // The rating image starts at the cover's end and sits 11dp below mIconNext. Its
                // 6dp start padding keeps it off the cover's edge.
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_book_desc_star4
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 6.dp, top = 4.dp, bottom = 2.dp)
                        .constrainAs(mStatusText) {
                            start.linkTo(mIcon.end)
                            top.linkTo(mIconNext.bottom, 11.dp)
                        }
                        .height(38.dp)
                )

                // A null bookName shows as empty text. The title is anchored at the cover's end,
                // directly below the rating image, with 4dp of padding on its right.
                Text(
                    text = bookDesc.bookName ?: "",
                    fontWeight = FontWeight.W500,
                    fontSize = 16.sp,
                    lineHeight = 23.sp,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(0.dp, 1.dp, 4.dp, 1.dp)
                        .constrainAs(mTitle) {
                            start.linkTo(mIcon.end)
                            top.linkTo(mStatusText.bottom)
                        })
            }

            // The minimum panel height is the box height minus the fixed 206dp of the header, plus
            // the 20dp overlap added back. For example, a maxHeight of 800dp gives 800 - 206 + 20
            // = 614dp.
            val contentHeight = this@BookDescSetDescContent.maxHeight
            val offset = 20.dp
            val contentMin = contentHeight - 206.dp + offset

            // The negative y offset draws the panel 20dp higher, so its 18dp rounded top corners
            // lie over the bottom of the header. The offset only moves where the panel is placed,
            // not the space it takes in the column, which is why contentMin adds the same 20dp
            // back.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = -offset)
                    .heightIn(min = contentMin)
                    .background(
                        colorResource(id = R.color.cr_f5f2fa),
                        RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
                    )
            ) {
                // Clipping to the same rounded shape stops scrolled content from drawing past the
                // corners onto the header. rememberScrollState keeps the scroll position across
                // recompositions.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(
                            RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
                        )
                        .verticalScroll(
                            rememberScrollState()
                        )
                ) {
                    // types begins with at most one entry: the first element of bookDesc.types,
                    // paired with bookDesc.cid in a BookTag. Any later genres in bookDesc.types
                    // are not shown.
                    val types = ArrayList<BookDescBean.BookTag>()
                    if (bookDesc.types.isNotEmpty()) {
                        val typ = bookDesc.types[0]
                        types.add(BookDescBean.BookTag(bookDesc.cid, typ))
                    }
                    val tags = bookDesc.tags
                    // When there are no tags, only that single genre tag is shown, drawn by the
                    // activity's OnBindTagOneType in a 32dp row. If bookDesc.types is also empty,
                    // nothing appears here at all, not even the 22dp spacer.
                    if (tags.isNullOrEmpty()) {
                        val one = types.getOrNull(0)
                        if (one != null) {
                            Spacer(modifier = Modifier.size(22.dp))
                            Row(
                                modifier = Modifier
                                    .height(32.dp)
                                    .padding(horizontal = 18.dp),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                bookDescActivity.OnBindTagOneType(
                                    one
                                )
                            }
                        }
                    } else {
                        Spacer(modifier = Modifier.size(22.dp))
                        // In this branch types was empty, so after addAll the chip row holds
                        // exactly the tags. For example, no genre plus tags [A, B] gives the chips
                        // A, B.
                        if (types.isEmpty()) {
                            types.addAll(tags)
                            LazyRow(
                                modifier = Modifier
                                    .height(32.dp),
                                contentPadding = PaddingValues(18.dp, 0.dp)
                            ) {
                                // In the chip modifier, the end padding comes before background
                                // and clickable, so the 14dp gap between chips is neither painted
                                // nor clickable. The 10dp horizontal padding comes after
                                // clickable, so it lies inside the tappable chip. A tap passes
                                // that BookTag to onClickTag.
                                items(types) {
                                    Box(
                                        modifier = Modifier
                                            .height(30.dp)
                                            .wrapContentWidth()
                                            .padding(end = 14.dp)
                                            .background(
                                                colorResource(id = R.color.cr_ff4778_10),
                                                RoundedCornerShape(15.dp)
                                            )
                                            .clickable(onClick = {
                                                bookDescActivity.onClickTag(it)
                                            })
                                            .padding(
                                                horizontal = 10.dp
                                            )
                                            .wrapContentSize(Alignment.Center), contentAlignment = Alignment.Center,
                                        propagateMinConstraints = false)
                                    {
                                        Text(text = it.tagName,
                                            color = colorResource(
                                                id = R.color.cr_ff4778
                                            ),
                                            fontWeight = FontWeight.W400,
                                            fontSize = 11.sp,
                                            fontFamily = FontFamily(Font(R.font.manrope_regular)))
                                    }
                                }
                            }
                        } else {
                            // Here the genre tag stays first and all the tags follow it, so genre
                            // G with tags [A, B] gives the chips G, A, B. Nothing removes repeats,
                            // so a tag identical to G appears twice.
                            types.addAll(tags)
                            LazyRow(
                                modifier = Modifier
                                    .height(32.dp),
                                contentPadding = PaddingValues(18.dp, 0.dp)
                            ) {
                                items(types) {
                                    Box(
                                        modifier = Modifier
                                            .height(30.dp)
                                            .wrapContentWidth()
                                            .padding(end = 14.dp)
                                            .background(
                                                colorResource(id = R.color.cr_ff4778_10),
                                                RoundedCornerShape(15.dp)
                                            )
                                            .clickable(onClick = {
                                                bookDescActivity.onClickTag(it)
                                            })
                                            .padding(
                                                horizontal = 10.dp
                                            )
                                            .wrapContentSize(Alignment.Center), contentAlignment = Alignment.Center,
                                        propagateMinConstraints = false)
                                    {
                                        Text(text = it.tagName,
                                            color = colorResource(
                                                id = R.color.cr_ff4778
                                            ),
                                            fontWeight = FontWeight.W400,
                                            fontSize = 11.sp,
                                            fontFamily = FontFamily(Font(R.font.manrope_regular)))
                                    }
                                }
                            }
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .size(17.dp)
                    )
                    // A null intro renders as empty text, and the 17dp spacers above and below it
                    // remain.
                    Text(text = bookDesc.intro ?: "", modifier = Modifier
                        .padding(horizontal = 20.dp),
                        color = colorResource(id = R.color.cr_333333),
                        fontSize = 13.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)))
                    Spacer(modifier = Modifier.size(17.dp))

                    // The chapter shortcut row appears only when catalogues is non-null and
                    // non-empty. Otherwise the 17dp spacer after the intro is followed directly by
                    // the 11dp spacer.
                    bookDesc.catalogues?.let { catalogues ->
                        if (catalogues.isNotEmpty()) {
                            LazyRow(
                                modifier = Modifier.height(60.dp),
                                contentPadding = PaddingValues(
                                    horizontal = 17.dp,
                                )
                            ) {
                                items(catalogues) {
                                    // Each box is 97 by 42dp, but the end and bottom padding come
                                    // before the background. That leaves a visible, clickable chip
                                    // of 81 by 33dp. A tap passes the catalogue item together with
                                    // the whole bookDesc to onClickBookCatalogue.
                                    Box(
                                        modifier = Modifier
                                            .height(42.dp)
                                            .width(97.dp)
                                            .padding(bottom = 9.dp, end = 16.dp)
                                            .background(
                                                colorResource(id = R.color.cr_ff4778_10),
                                                RoundedCornerShape(15.dp)
                                            )
                                            .clickable(onClick = {
                                                bookDescActivity.onClickBookCatalogue(it, bookDesc)
                                            })
                                            .padding(horizontal = 10.dp, vertical = 9.dp),
                                        propagateMinConstraints = false)
                                    {
                                        // isAdd is true only when chapter is 0, and then the open
                                        // icon is shown instead of a number. Any other value is
                                        // printed as (chapter - 1) + 1, which is the chapter
                                        // itself, so 5 shows "5" and -2 shows "-2".
                                        val isAdd = (it.chapter - 1) == -1
                                        if (isAdd) {
                                            Image(
                                                painter = painterResource(
                                                    id = R.drawable.ic_book_desc_open
                                                ),
                                                modifier = Modifier
                                                    .align(Alignment.CenterStart)
                                                    .size(18.dp)
                                                    .padding(start = 8.dp),
                                                contentDescription = ""
                                            )
                                        } else {
                                            Text(
                                                text = "${(it.chapter - 1) + 1}",
                                                color = colorResource(
                                                    id = R.color.cr_ff4778
                                                ),
                                                fontWeight = FontWeight.W600,
                                                fontSize = 13.sp,
                                                modifier = Modifier
                                                    .align(Alignment.CenterStart),
                                                fontFamily = FontFamily(Font(R.font.manrope_semibold))
                                            )
                                        }
                                        // The label is pinned to the right of the same box. The
                                        // number or icon sits on the left, and both are centred
                                        // vertically.
                                        Text(
                                            text = "Chapter",
                                            color = colorResource(
                                                id = R.color.cr_999999
                                            ),
                                            fontWeight = FontWeight.W400,
                                            fontSize = 10.sp,
                                            modifier = Modifier
                                                .align(Alignment.CenterEnd),
                                            fontFamily = FontFamily(Font(R.font.manrope_regular))
                                        )
                                    }
                                }
                            }
                        }
                    }

                    Spacer(modifier = Modifier.size(11.dp))

                    // The Catalog heading sits on the left. The weight(1f) spacer takes the
                    // remaining width, which pushes the status badge and the chapter count to the
                    // right edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Spacer(modifier = Modifier.size(20.dp))
                        Text(text = "Catalog", color = colorResource(
                            id = R.color.cr_141414
                        ), fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_extrabold)))
                        Spacer(modifier = Modifier.weight(1f))
                        // A state of 0 reads "Completed"; any other value reads "Ongoing".
                        Text(
                            text = if (bookDesc.state == 0) "Completed" else "Ongoing",
                            modifier = Modifier
                                .background(
                                    colorResource(
                                        id = R.color.cr_ff4778_10
                                    ),
                                    RoundedCornerShape(5.dp)
                                )
                                .padding(horizontal = 4.dp),
                            color = colorResource(
                                id = R.color.cr_ff4778
                            ),
                            fontSize = 11.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_regular))
                        )
                        Spacer(modifier = Modifier.size(6.dp))

                        // Only the chapter count and the arrow form the tap target, which calls
                        // openCatalog with bookDesc. The status badge next to them is not
                        // clickable.
                        Row(
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(36.dp)
                                .clickable(onClick = {
                                    bookDescActivity.openCatalog(bookDesc)
                                }),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The count is the size of bookDescActivity.paramLists.value when this
                            // composes, not a figure from bookDesc. For example, 120 entries show
                            // "120 Chapters".
                            Text(text = "${bookDescActivity.paramLists.value.size} Chapters",
                                color = colorResource(
                                    id = R.color.cr_333333
                                ),
                                fontSize = 13.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_medium)))

                            Spacer(modifier = Modifier.size(6.dp))

                            Image(
                                painter = painterResource(
                                    id = R.drawable.ic_catalog_enter
                                ),
                                contentDescription = ""
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                        Spacer(modifier = Modifier.size(12.dp))
                    }

                    Spacer(
                        modifier = Modifier
                            .height(11.dp)
                    )
                    // A 6dp band separates the catalog section from the similar works list.
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 6.dp,
                        color = Color(
                            0xffe1dbe9
                        ))
                    Spacer(
                        modifier = Modifier
                            .height(18.dp)
                    )

                    // With an empty similar list, the heading and the row are both skipped. The
                    // 18dp spacer after the divider is then followed directly by the 17dp spacer
                    // before the notice.
                    if (similar.isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(Alignment.CenterVertically),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start) {
                            Text(
                                text = "Similar Works",
                                modifier = Modifier
                                    .padding(horizontal = 20.dp),
                                color = colorResource(id = R.color.cr_141414),
                                fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                                fontSize = 16.sp
                            )
                            Spacer(
                                modifier = Modifier
                                    .height(18.dp)
                            )
                            LazyRow(
                                modifier = Modifier
                                    .height(132.dp),
                                contentPadding = PaddingValues(horizontal = 16.dp)
                            ) {
                                // Every similar item uses the local bg_default_cover drawable
                                // rather than an image from the bean. The border, the 1dp padding,
                                // the background and the clip nest so that a 1dp rim surrounds a
                                // rounded fill. Only the cover is clickable, and a tap calls
                                // onClickSimilar with that bean.
                                items(similar) {
                                    Column(
                                        modifier = Modifier
                                            .width(70.dp)
                                            .padding(end = 18.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start) {
                                        ImageHelper.instance.LoadLocalImageFitCenter(
                                            modifier = Modifier
                                                .size(
                                                    width = 70.dp, height = 105.dp
                                                )
                                                .border(
                                                    BorderStroke(1.dp, color = colorResource(id = R.color.fcfcfc)),
                                                    RoundedCornerShape(5.dp)
                                                )
                                                .padding(1.dp)
                                                .background(
                                                    colorResource(id = R.color.fcfcfc),
                                                    RoundedCornerShape(5.dp)
                                                )
                                                .clip(
                                                    RoundedCornerShape(5.dp)
                                                )
                                                .clickable(onClick = {
                                                    bookDescActivity.onClickSimilar(it)
                                                }), drawableId = R.drawable.bg_default_cover)
                                        Spacer(modifier = Modifier.size(5.dp))
                                        // A null bookName for a similar item shows as empty text
                                        // under its cover.
                                        Text(it.bookName ?: "",
                                            color = colorResource(
                                                id = R.color.cr_333333
                                            ),
                                            fontWeight = FontWeight.W400,
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(R.font.manrope_regular))
                                        )

                                        // Genres appear only when the list is non-null and
                                        // non-empty. The first is shown bare and each later one
                                        // gets a " / " prefix, so ["Romance", "Drama"] reads
                                        // "Romance / Drama". Each part is its own one-line Text
                                        // inside the Row.
                                        it.types?.let { workTypes ->
                                            if (workTypes.isNotEmpty()) {
                                                Spacer(modifier = Modifier.size(2.dp))

                                                Row {
                                                    workTypes.forEachIndexed { index, s ->
                                                        Text(text = if (index == 0) s else " / $s",
                                                            color = colorResource(
                                                                id = R.color.cr_ff4778
                                                            ),
                                                            fontWeight = FontWeight.W400,
                                                            fontSize = 10.sp, maxLines = 1,
                                                            fontFamily = FontFamily(Font(R.font.manrope_regular)))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    Spacer(
                        modifier = Modifier
                            .height(17.dp)
                    )
                    Row(
                        modifier = Modifier
                            .padding(start = 18.dp, end = 20.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The 10dp warning icon is pushed 3dp down from the top of the row so it
                        // sits beside the notice's first line.
                        ImageHelper.instance.LoadLocalImageFitCenter(
                            modifier = Modifier
                                .padding(top = 3.dp)
                                .width(10.dp)
                                .height(10.dp),
                            drawableId = R.drawable.ic_app_warning_tip)

                        Spacer(modifier = Modifier.size(6.dp))
                        // The report address is AppSessionUtils.lastPrice when that is non-empty. When
                        // it is null or empty, the fixed fallback address is used instead.
                        val email = with(AppSessionUtils.scope) {
                            if (TextUtils.isEmpty(AppSessionUtils.lastPrice))
                                "help@contact.example"
                            else AppSessionUtils.lastPrice
                        }
                        // The notice is one annotated string in a single Text, so it wraps as one
                        // paragraph. The grey notice text comes first, followed by the address,
                        // underlined and drawn with the black_80 colour.
                        Text(buildAnnotatedString {
                            withStyle(style = SpanStyle(
                                color = colorResource(id = R.color.cr_999999),
                                fontSize = 10.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_regular))
                            )) {
                                append("The book is licensed to PageHarbor for distribution, for copyright infringement claims, please submit a report to ")
                            }

                            withStyle(style = SpanStyle(
                                color = colorResource(id = R.color.black_80),
                                fontSize = 10.sp, textDecoration = TextDecoration.Underline,
                                fontFamily = FontFamily(Font(R.font.manrope_regular))
                            )) {
                                append(email)
                            }

                            // the address starts right after the 114-character notice text
                            addLink(
                                LinkAnnotation.Clickable("Link") {
                                    // Tapping inside the annotated range calls sendReportEmail
                                    // with the same address that is displayed. The range end is
                                    // exclusive, so a 20-character address covers offsets 114 up
                                    // to 134. The "Link" tag is only a label; the lambda does the
                                    // work.
                                    bookDescActivity.sendReportEmail(email)
                                },
                                114,
                                114 + email.length
                            )

                        }, color = colorResource(id = R.color.cr_999999),
                            fontSize = 10.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_regular)))
                    }

                    // 260dp of empty space ends the scroll content, so the notice can scroll well
                    // clear of the bottom edge.
                    Spacer(modifier = Modifier.height(260.dp))
                }
            }
        }
    }
}
