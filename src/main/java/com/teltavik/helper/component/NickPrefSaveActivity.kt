/*
 * Runs a chat-style screen where the user gives a nickname and picks reading-preference tags.
 * Messages in messageItems are drawn by OnMessageListView. Type 1 is a right-hand bubble, type 0 a
 * left-hand bubble, and type 2 a left-hand bubble followed by a card holding tag chips and a
 * submit button. The screen's state lives in Compose state fields on this activity: inputState,
 * selectedItems, showBottomEdit and showSureTip. Both the composables here and the helper objects
 * built with this activity read and write these fields. onCreate sets the content first, then
 * seeds the opening prompt and registers the keyboard listener.
 */
package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.constraintlayout.compose.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.teltavik.helper.R
import com.teltavik.helper.client.entity.MessageItem
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.utils.ImageHelper.clickable
import com.teltavik.helper.utils.AppSessionUtils
import kotlinx.coroutines.launch
import androidx.compose.animation.core.h
import androidx.compose.foundation.lazy.LazyListState
import app.ui.NickPrefContent
import app.ui.NickPrefSaveAction
import app.ui.NickSaveInputListener
import app.ui.TagChipsContent
import com.teltavik.helper.client.bean.UserPrefTag
import com.teltavik.helper.client.request.PrefNickRequest
import com.teltavik.helper.foundation.BaseRotateDialog

/**
 * 昵称、阅读偏好保存界面
 */
class NickPrefSaveActivity : BaseComponentActivity() {

    /**
     * 消息列表项
     */
    val messageItems = lazy { mutableStateListOf<MessageItem>() }
    /**
     * Returns the Lazy wrapper itself, not the list, so callers read .value just as
     * OnMessageListView does.
     */
    val messageList get() = messageItems
    /**
     * Held as a field rather than remembered in composition, so the list position lives as long as
     * this activity instance and survives every recomposition.
     */
    val messageListState = LazyListState()

    /**
     * 选项列表
     */
    val optionList = lazy { arrayListOf<String>() }

    /**
     * scrollState
     */
    val scrollState by lazy { ScrollState(0) }

    /**
     * inputState
     */
    @JvmField
    val inputState = mutableStateOf(TextFieldValue())
    /**
     * Exposes the very same MutableState object as inputState, so a write through either name
     * reaches the text field.
     */
    val inputText get() = inputState

    /** Fills the nickname field with [text], the cursor at its end (e.g. "abc" gives a collapsed range at 3). */
    fun setInputText(text: String) {
        inputState.value = TextFieldValue(text, TextRange(text.length))
    }

    /**
     * selectedOptions
     */
    val selectedOptions = arrayListOf<UserPrefTag>()

    /**
     * selectedItems
     */
    val selectedItems = mutableStateListOf<Int>()

    /** Ids of the selected tags, in the order they were picked: what the save sends. */
    @JvmField
    val prefTagList = ArrayList<Int>()

    /**
     * showBottomEdit
     */
    val showBottomEdit = mutableStateOf(true)

    /**
     * showSureTip
     */
    val showSureTip = mutableStateOf(false)

    /**
     * presetList
     */
    val presetList = lazy { BaseRotateDialog() }
    /**
     * Both names share one Lazy, so they share one BaseRotateDialog, created on the first .value
     * access through either.
     */
    @JvmField
    val rotateDialog = presetList
    /**
     * Built on first access by invoking a NickPrefSaveAction made with this activity and 0, then
     * casting the result; a result of any other type throws ClassCastException at that access.
     */
    @JvmField
    val prefNickRequest: Lazy<PrefNickRequest> = lazy { NickPrefSaveAction(this, 0)() as PrefNickRequest }

    /**
     * OnMessageListView
     */
    @Composable
    fun OnMessageListView() {
        // Capping the height at 10000.dp gives the LazyColumn a finite maximum, which it needs
        // when placed inside a vertically scrolling parent.
        val eListView = Modifier.fillMaxWidth().heightIn(max = 10000.dp)
        LazyColumn(modifier = eListView, state = messageListState) {
            // messageItems.value is a snapshot state list, so adding an item, as onCreate does,
            // recomposes this list.
            items(messageItems.value){ messageItem ->
                OnBindConversationItemView(messageItem)
            }
        }
    }

    /**
     * OnBindConversationItemView
     */
    @Composable
    fun OnBindConversationItemView(item: MessageItem) {
        // Type 1 is drawn right-aligned and tinted, with the small 4.dp corner at the bottom end.
        if (item.msgType == 1) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 14.dp,vertical = 10.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top) {
                // The 81.dp leading gap keeps the bubble off the far side; OnDefaultRecMsgItem
                // mirrors it with a trailing 81.dp gap.
                Spacer(modifier = Modifier.width(81.dp))
                // With fill = false the bubble shrinks to short text, yet grows no wider than the
                // width left after both spacers.
                Box(modifier = Modifier.weight(1f, fill = false)
                    .wrapContentHeight()
                    .background(color = colorResource(id = R.color.cr_b997fc), shape = RoundedCornerShape(
                        topStart = 16.dp, topEnd = 16.dp, bottomEnd = 4.dp, bottomStart = 16.dp
                    ))
                    .padding(horizontal = 15.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center) {
                    Text(text = item.msgContent, color = Color.White, fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium)))
                }
                // Together with the 14.dp row padding, this puts the bubble 28.dp from the end
                // edge.
                Spacer(modifier = Modifier.width(14.dp))
            }
        } else {
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Only types 0 and 2 draw anything; any other type leaves an empty full-width
                // column.
                when (item.msgType) {
                    0 -> { //默认推荐消息
                        OnDefaultRecMsgItem(item)
                    }
                    2 -> {
                        OnDefaultRecMsgItem(item)
                        Spacer(modifier = Modifier.height(20.dp))
                        // The 4.dp top-start corner matches the prompt bubble above, so the card
                        // reads as part of the same reply.
                        Column(modifier = Modifier.padding(horizontal = 14.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(color = colorResource(id = R.color.white), shape = RoundedCornerShape(
                                topStart = 4.dp, topEnd = 32.dp, bottomEnd = 32.dp, bottomStart = 32.dp
                            )),
                            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Spacer(modifier = Modifier.height(13.dp))
                            Text(text = "Please select your reading preferences", modifier = Modifier.padding(start = 16.dp).wrapContentWidth().wrapContentHeight(), color = colorResource(id = R.color.cr_ff4778),
                                fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.manrope_medium)))
                            Spacer(modifier = Modifier.height(13.dp))
                            HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), thickness = 0.5.dp, color = colorResource(id = R.color.cr_e6e6e6))
                            Spacer(modifier = Modifier.height(12.dp))
                            // selectedOptions is a plain ArrayList, not Compose state, so filling
                            // it does not by itself rerun this check; the check is re-read when
                            // some state change recomposes this item. Until then, the 80.dp gap
                            // holds the space.
                            if (selectedOptions.size > 0) {
                                OnFlowLayout()
                            } else {
                                Spacer(modifier = Modifier.height(80.dp))
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            // Whether the button responds depends on selectedItems, not on
                            // selectedOptions.
                            OnButtonSubmit()
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
            }
        }
    }

    /**
     * OnFlowLayout
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun OnFlowLayout() {
        // FlowRow wraps chips onto new rows, and heightIn caps the whole chip area at 310.dp.
        val eLv = Modifier.padding(horizontal = 12.dp).heightIn(max = 310.dp)
        // TagChipsContent gets this activity and is invoked with the FlowRow scope as receiver, so
        // whatever it emits becomes children of this row.
        FlowRow(eLv) { with(TagChipsContent(this@NickPrefSaveActivity)) { invoke() } }
    }

    /**
     * OnBottomEditText
     */
    @Composable
    fun OnBottomEditText(function: () -> Unit) {
        // The back arrow in OnEditTextFrame sets showBottomEdit to false, which removes the whole
        // 64.dp bar from composition.
        if (showBottomEdit.value) {
            Box(modifier = Modifier.fillMaxWidth().height(64.dp),
                contentAlignment = Alignment.TopStart) {
                // The text the send icon reports is passed to what h returns when called with 26,
                // this activity and the caller's function.
                OnEditTextFrame { h(26, this@NickPrefSaveActivity, function)(it) }
            }
        }
    }

    /**
     * OnEditTextFrame
     */
    @Composable
    private fun OnEditTextFrame(function: (String) -> Unit) {
        Row(modifier = Modifier.background(color = androidx.compose.ui.graphics.Color.White).fillMaxSize(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Spacer(modifier = Modifier.width(10.dp))
            // Tapping the back arrow only flips showBottomEdit; the typed text stays in
            // inputState.
            Box(modifier = Modifier.size(21.dp, 21.dp).clickable({ showBottomEdit.value = false }, true), contentAlignment = Alignment.Center) {
                ImageHelper.LoadLocalImageFitCenter(modifier = Modifier.size(9.dp, 16.dp), drawableId = R.drawable.ic_search_theme_back)
            }
            Spacer(modifier = Modifier.width(10.dp))
            // The field reads and writes inputState directly, so setInputText changes what is
            // shown here.
            BasicTextField(
                value = inputState.value,
                onValueChange = { inputState.value = it },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(color = colorResource(id = R.color.cr_141414), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.manrope_medium))),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(R.color.cr_ff4778)),
                decorationBox = { innerTextField -> innerTextField() }
            )
            Spacer(modifier = Modifier.width(14.dp))
            // Each edit recomposes this row, so the click lambda below captures the text of the
            // latest edit.
            val valText = inputState.value.text
            // The click is enabled only for non-empty text, so "" never reaches function. A
            // whitespace-only entry such as "  " counts as non-empty and is sent.
            val drawableId = if (valText.isNotEmpty()) R.drawable.ic_conversation_enable else R.drawable.ic_conversation_disable
            ImageHelper.LoadLocalImageFitCenter(modifier = Modifier.size(32.dp, 28.dp).clickable({ function(valText) }, valText.isNotEmpty()), drawableId = drawableId)
            Spacer(modifier = Modifier.width(14.dp))
        }
    }

    /**
     * OnDefaultRecMsgItem 默认推荐消息条目
     */
    @Composable
    fun OnDefaultRecMsgItem(item: MessageItem) {
        // Mirrors the type-1 row: start-aligned, white, with the small corner at the top start.
        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 14.dp,vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Spacer(modifier = Modifier.width(14.dp))
            Box(modifier = Modifier.weight(1f, fill = false)
                .wrapContentHeight()
                .background(color = colorResource(id = R.color.white), shape = RoundedCornerShape(
                    topStart = 4.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 16.dp
                ))
                .padding(horizontal = 15.dp, vertical = 12.dp),
                contentAlignment = Alignment.TopStart) {
                Text(text = item.msgContent, color = colorResource(id = R.color.cr_333333), fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium)))
            }
            Spacer(modifier = Modifier.width(81.dp))
        }
    }

    /**
     * OnButtonSubmit
     */
    @Composable
    fun OnButtonSubmit() {
        val brush = Brush.linearGradient(listOf(colorResource(id = R.color.cr_global_start), colorResource(id = R.color.cr_global_end)))
        // With 0 selected items the gradient is drawn at 0.2 alpha and the click below is
        // disabled; with 1 or more it is fully opaque and clickable.
        val alpha = if (selectedItems.size > 0) 1.0f else 0.2f
        Box(modifier = Modifier.padding(horizontal = 18.dp,)
            .fillMaxWidth()
            .height(44.dp)
            .background(brush = brush, shape = RoundedCornerShape(14.dp), alpha = alpha)
            .clickableThrottled(enabled = selectedItems.size > 0) {
                // Set before the action runs; AutoScrollToBottom reads this flag to decide whether
                // to scroll.
                showSureTip.value = true
                // A fresh action is built with argument 1 on each click and invoked at once,
                // unlike the single lazily built instance with 0 behind prefNickRequest.
                NickPrefSaveAction(this, 1)()
            }, contentAlignment = Alignment.Center) {

                // The label comes from AppSessionUtils rather than stringResource, so its language
                // follows that helper's session setting.
                Text(text = AppSessionUtils.getLocalizedString(R.string.tx_submit), color = Color.White, fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_extrabold)))
        }
    }

    /**
     * OnSureTipArea
     */
    @Composable
    fun OnSureTipArea() {
        Row(modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 61.dp, end = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

            // Border and background share one 32.dp shape, and the fill runs as a gradient from
            // transparent to white_50.
            Box(modifier = Modifier.border(width = 1.dp, color = Color.White, shape = RoundedCornerShape(32.dp))
                .fillMaxWidth()
                .wrapContentHeight()
                .background(brush = Brush.linearGradient(colors = listOf(colorResource(id = R.color.transparent),colorResource(id = R.color.white_50))), shape = RoundedCornerShape(32.dp)).padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
                ConstraintLayout(modifier = Modifier) {
                }
            }
        }
    }

    /**
     * 自动滑动至底部
     */
    @Composable
    fun AutoScrollToBottom(state: ScrollState) {
        // Effects run only while showSureTip is true.
        if (showSureTip.value) {
            val coroutineScope = rememberCoroutineScope()
            // Keyed on Unit, the effect fires once each time this branch enters composition, not
            // on later recompositions; turning showSureTip off and on again fires it again.
            LaunchedEffect(key1 = Unit) {
                coroutineScope.launch {
                    // maxValue is read when the coroutine runs, so content that grows afterwards
                    // is not followed.
                    state.animateScrollTo(state.maxValue)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The UI tree comes from NickPrefContent; the composables above are meant to be reached
        // from there.
        setContent {
            NickPrefContent()
        }
        // Seeds the type-0 nickname prompt after setContent; being snapshot state, it shows up
        // through recomposition.
        messageItems.value.add(MessageItem(0, "What would you like me to call you?"))
        // NickSaveInputListener, built with this activity, receives every soft-keyboard show and
        // hide change for this window.
        KeyboardUtils.registerSoftInputChangedListener(this, NickSaveInputListener(this))
    }
}
