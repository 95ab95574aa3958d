/*
 * Shows a password reset as a chat-style conversation inside an activity. onCreate sets the
 * Compose content and adds a type-0 prompt to the snapshot list `messages`. OnMessageListView
 * renders that list, and OnBindConversationItemView chooses a layout by msgType: 1 is a
 * right-aligned sent bubble, 0 is a logo plus a received bubble, 3 is the verification-code and
 * new-password form, and any other value is a plain received bubble. Several public fields are
 * second names for the same state object, so a write through one name is seen through the others.
 * The form's submit button reads resetRequest, casts it to EmailResetRequest and calls emailReset.
 */
package com.teltavik.helper.component

import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.compose.setContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.KeyboardUtils
import com.teltavik.helper.R
import com.teltavik.helper.client.entity.MessageItem
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper.clickable
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import kotlinx.coroutines.launch
import androidx.compose.foundation.SwitchingCallback
import app.ui.ClickActionLambda
import app.ui.ResetPwdAction
import app.ui.ResetPwdContent
import androidx.compose.foundation.lazy.LazyListState
import app.ui.ResetPwdCountDownTimer
import app.ui.ResetPwdFinishCallback
import com.teltavik.helper.client.request.EmailResetRequest

/**
 * Holds the conversation list and the shared flags as activity fields, so they outlive
 * recompositions of the composables below.
 */
class ResetPwdConversationUI : BaseComponentActivity() {

    companion object {
        /**
         * msgType of the opening prompt item. The inner when matches it to add the logo row above
         * the bubble.
         */
        private const val ZERO_CODE = 0
        /**
         * Minimum new-password length. Both the submit check and the length tip use it: "abcde"
         * (5) shows the tip and keeps the button off, while "abcdef" (6) passes both.
         */
        const val pwdMinLength = 6
    }

    /**
     * A snapshot list, so each add recomposes the LazyColumn in OnMessageListView. It is created
     * on first access, and getMessageList hands out this same instance.
     */
    val messages: SnapshotStateList<MessageItem> by lazy { mutableStateListOf() }
    fun getMessageList() = messages
    /**
     * Kept on the activity rather than remembered, so the list keeps its scroll position when
     * OnMessageListView recomposes.
     */
    val listState = LazyListState()
    /** The request object the email, code and reset calls go through. */
    @JvmField
    val resetRequest = lazy(ResetPwdAction(this, 1))
    /**
     * Assigned the same Lazy reference as resetRequest, not a second instance.
     */
    @JvmField
    val requestState = resetRequest
    @JvmField
    val remainingSecondsState = lazy { mutableIntStateOf(0) }
    /**
     * Delegating to the Lazy makes resentSeconds the MutableIntState itself rather than an Int,
     * which is why OnNoReceiveTextView reads .intValue.
     */
    private val resentSeconds by remainingSecondsState
    @JvmField
    val countdownState = mutableIntStateOf(0)
    @JvmField
    val countdown = countdownState
    @JvmField
    val resetStep = countdownState
    @JvmField
    val softInputVisibleState = mutableStateOf(false)
    @JvmField
    val sendEnabled = mutableStateOf(true)
    @JvmField
    val sending = sendEnabled
    /**
     * Private and starts false. Only AutoScrollToBottom reads it.
     */
    private val editEnabled = mutableStateOf(false)
    @JvmField
    val countDownTimer = ResetPwdCountDownTimer(this)

    @Composable
    fun AutoScrollToBottom(state: ScrollState) {
        // While editEnabled is false, the function returns before remembering a scope or starting
        // the effect.
        if (!editEnabled.value) return
        val scope = rememberCoroutineScope()
        LaunchedEffect(Unit) {
            scope.launch {
                state.scrollTo(state.maxValue)
            }
        }
    }

    @Composable
    fun OnBindConversationItemView(messageItem: MessageItem) {
        when (messageItem.msgType) {
            1 -> {
                //发送的消息
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 14.dp, end = 14.dp, top = 10.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 81dp spacer on the start side and weight(1f, false) on the bubble
                    // together let a short message shrink to fit its text. A long one wraps and
                    // stops at the remaining width. OnDefaultRecMsgItem mirrors this with the 81dp
                    // on the end side.
                    Spacer(modifier = Modifier.width(81.dp))
                    // The 4dp bottomEnd corner gives the bubble its pointed corner on the sender's
                    // side. Received bubbles use topStart instead.
                    Box(
                        modifier = Modifier
                            .weight(1f, false)
                            .wrapContentHeight()
                            .background(
                                color = colorResource(id = R.color.cr_b997fc),
                                shape = RoundedCornerShape(
                                    topStart = 16.dp,
                                    topEnd = 16.dp,
                                    bottomEnd = 4.dp,
                                    bottomStart = 16.dp
                                )
                            )
                            .padding(start = 15.dp, end = 15.dp, top = 12.dp, bottom = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = messageItem.msgContent,
                            color = Color(0xffffffff),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium))
                        )
                    }
                    Spacer(modifier = Modifier.width(14.dp))
                }
            }

            else -> {
                //收到的默认消息
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Reached for every msgType except 1.
                    when (messageItem.msgType) {
                        ZERO_CODE -> {
                            // The 56dp row holds the 40dp round logo, vertically centred, above
                            // the first received bubble.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(56.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(modifier = Modifier.width(14.dp))
                                //显示logo
                                ImageHelper.instance.apply {
                                    LoadLocalImageFitCenter(
                                        modifier = Modifier
                                            .size(40.dp)
                                            .clip(
                                                RoundedCornerShape(50)
                                            ),
                                        R.drawable.ic_default_conversation_logo
                                    )
                                }
                            }
                            Spacer(
                                modifier = Modifier
                                    .height(10.dp)
                            )
                            //显示默认消息
                            OnDefaultRecMsgItem(messageItem)
                        }

                        // The two fixed prompts come first, then the form. The three field values
                        // and the enabled flag are remembered inside this list item, so they live
                        // only while the item stays composed.
                        3 -> {
                            OnDefaultRecMsgItem(MessageItem(3, "I sent a verification code to your email."))
                            OnDefaultRecMsgItem(MessageItem(3, "Please check your email and enter the verification code you received."))
                            //显示验证码的编辑框
                            val verifyCode = remember { mutableStateOf("") }
                            val newPwd = remember { mutableStateOf("") }
                            val confirmPwd = remember { mutableStateOf("") }
                            // Not derived on each composition. It changes only when the
                            // inputChange lambda below runs after a field edit.
                            val enabled = remember { mutableStateOf(false) }
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(start = 14.dp, end = 14.dp)
                                    .border(
                                        width = 1.dp,
                                        color = Color(0xffffffff),
                                        shape = RoundedCornerShape(32.dp)
                                    )
                                    .background(
                                        brush = Brush.linearGradient(
                                            arrayListOf(
                                                colorResource(id = R.color.transparent),
                                                colorResource(id = R.color.white_50)
                                            )
                                        ),
                                        shape = RoundedCornerShape(32.dp)
                                    )
                                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp)
                            ) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .background(
                                            color = Color(0xffffffff),
                                            shape = RoundedCornerShape(20.dp)
                                        )
                                        .padding(18.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Each field's onValueChange calls its setter before
                                    // inputChange, so the check reads the new text. For example,
                                    // code "1234", new "abcdef", and confirm going from "abcde" to
                                    // "abcdef" sets enabled to true on that keystroke.
                                    OnDecorBasicTextFieldSignOut(verifyCode.value, newPwd.value, confirmPwd.value,
                                        {
                                            verifyCode.value = it
                                        },
                                        { newPwd.value = it },
                                        { confirmPwd.value = it },
                                        {
                                            // The button counts as enabled only when all three
                                            // fields are non-empty, the new password has the
                                            // minimum length and both passwords match.
                                            enabled.value = verifyCode.value.isNotEmpty() &&
                                                    newPwd.value.isNotEmpty() &&
                                                    confirmPwd.value.isNotEmpty() &&
                                                    newPwd.value.length >= pwdMinLength &&
                                                    newPwd.value == confirmPwd.value
                                        })
                                }

                                Spacer(modifier = Modifier.height(16.dp))

                                // The gradient's alpha drops to 0.2 while the inputs fail the
                                // check. enabled.value is also passed as the second argument of
                                // ImageHelper's clickable.
                                Box(
                                    modifier = Modifier
                                        .background(
                                            brush = Brush.linearGradient(
                                                arrayListOf(
                                                    colorResource(id = R.color.cr_global_start),
                                                    colorResource(id = R.color.cr_global_end)
                                                )
                                            ),
                                            shape = RoundedCornerShape(14.dp),
                                            alpha = if (enabled.value) 1f else 0.2f
                                        )
                                        .fillMaxWidth()
                                        .height(44.dp)
                                        .clickable({
                                            // The flag is set before the request is sent.
                                            // emailReset receives this item's msgContent, the new
                                            // password, the verification code and a finish
                                            // callback built with this activity.
                                            sendEnabled.value = true
                                            (resetRequest.value as EmailResetRequest).emailReset(messageItem.msgContent, newPwd.value, verifyCode.value, ResetPwdFinishCallback(this@ResetPwdConversationUI))
                                        }, enabled.value),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = AppSessionUtils.getLocalizedString(R.string.tx_sign_in),
                                        color = Color(0xffffffff),
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(R.font.manrope_bold))
                                    )
                                }
                            }

                            Spacer(modifier = Modifier.height(10.dp))

                            // The row is inset 30dp from each edge and has a white pill border.
                            // The question icon, the text taking the remaining width through
                            // weight(1f) and the resend label sit in it in that order.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(36.dp)
                                    .padding(start = 30.dp, end = 30.dp)
                                    .border(
                                        width = 1.dp,
                                        color = Color(0xffffffff),
                                        shape = RoundedCornerShape(20.dp)
                                    )
                                    .padding(start = 13.dp, end = 9.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                ImageHelper.instance.apply {
                                    LoadLocalImageFitCenter(
                                        modifier = Modifier
                                            .size(20.dp),
                                        R.drawable.ic_question
                                    )
                                }
                                Spacer(modifier = Modifier.width(6.dp))
                                Text(
                                    text = "Don't receive the email?",
                                    modifier = Modifier.weight(1f),
                                    color = Color(0xffffffff),
                                    fontSize = 13.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_medium))
                                )
                                // Receives the same msgContent the submit uses, for the resend
                                // action.
                                OnNoReceiveTextView(messageItem.msgContent)
                            }
                        }

                        else -> {
                            //显示默认消息
                            OnDefaultRecMsgItem(messageItem)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun OnNoReceiveTextView(content: String) {
        // Shows "Resent" when the shared seconds state is 0 or below. Otherwise it shows the count
        // with an "s" suffix, for example 42 gives "42s". The label reads the state directly, so
        // it updates as the count changes.
        Text(
            text = if (resentSeconds.intValue <= 0) "Resent" else resentSeconds.intValue.toString() + "s",
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(start = 6.dp, end = 6.dp, top = 2.dp, bottom = 2.dp)
                .clickableThrottled(onClick = ClickActionLambda(3, this, content)),
            color = colorResource(id = R.color.cr_ff4778),
            fontSize = 13.sp,
            fontFamily = FontFamily(
                Font(
                    R.font.manrope_medium
                )
            ),
            textAlign = TextAlign.Center
        )
    }

    /**
     * 验证码和密码的输入框
     */
    @Composable
    fun OnDecorBasicTextFieldSignOut(
        verifyCode: String,
        newPwd: String,
        confirmPwd: String,
        onVerifyCodeChange: (String) -> Unit,
        onPwdChange: (String) -> Unit,
        onConfirmPwdChange: (String) -> Unit,
        inputChange: () -> Unit
    ) {
        // These three tip flags are remembered per call of this composable, and each error text
        // below shows only while its flag is true.
        val verifyCodeTipsFormat = remember { mutableStateOf(false) }
        val pwdFormatTips = remember { mutableStateOf(false) }
        val pwdNotEqualTips = remember { mutableStateOf(false) }

        // A numeric keyboard, single line. decorationBox draws only the inner field, so this field
        // has no placeholder, underline or border of its own.
        BasicTextField(
            value = verifyCode,
            onValueChange = {
                onVerifyCodeChange(it)
                if (it.isNotEmpty()) {
                    // inputChange fires here when the verification code changes to a non-empty
                    // value. Edits to the two password fields call it as well.
                    inputChange()
                }
            },
            textStyle = TextStyle(
                color = colorResource(id = R.color.cr_141414),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium))
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            cursorBrush = SolidColor(colorResource(id = R.color.cr_ff4778)),
            decorationBox = { innerTextField -> innerTextField() }
        )

        if (verifyCodeTipsFormat.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Text(
                    text = "Please enter the correct formats.",
                    color = colorResource(id = R.color.cr_ff4778),
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))

        // A masked password field. Each edit recomputes both the length tip and the mismatch tip.
        BasicTextField(
            value = newPwd,
            onValueChange = {
                onPwdChange(it)
                pwdFormatTips.value = it.isNotEmpty() && it.length < pwdMinLength
                pwdNotEqualTips.value = confirmPwd.isNotEmpty() && it != confirmPwd
                inputChange()
            },
            textStyle = TextStyle(
                color = colorResource(id = R.color.cr_141414),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium))
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            cursorBrush = SolidColor(colorResource(id = R.color.cr_ff4778)),
            decorationBox = { innerTextField -> innerTextField() }
        )
        if (pwdFormatTips.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Text(
                    text = "Password must be 6\u201320 Characters.",
                    color = colorResource(id = R.color.cr_ff4778),
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))

        // Mirrors the new-password field. The mismatch flag here compares against the newPwd
        // parameter, and an empty confirm value clears the tip.
        BasicTextField(
            value = confirmPwd,
            onValueChange = {
                onConfirmPwdChange(it)
                pwdNotEqualTips.value = it.isNotEmpty() && it != newPwd
                inputChange()
            },
            textStyle = TextStyle(
                color = colorResource(id = R.color.cr_141414),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium))
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            cursorBrush = SolidColor(colorResource(id = R.color.cr_ff4778)),
            decorationBox = { innerTextField -> innerTextField() }
        )
        if (pwdNotEqualTips.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Text(
                    text = "Two passwords you entered differ",
                    color = colorResource(id = R.color.cr_ff4778),
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
            }
        }
    }

    /**
     * The received bubble is the mirror of the sent one: a 14dp start spacer, the bubble with its
     * 4dp topStart corner, and an 81dp end spacer that limits its width. The text keeps start
     * alignment inside it.
     */
    @Composable
    fun OnDefaultRecMsgItem(messageItem: MessageItem) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 14.dp, end = 14.dp, top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(14.dp))
            Box(
                modifier = Modifier
                    .weight(1f, false)
                    .wrapContentHeight()
                    .background(
                        color = colorResource(id = R.color.white),
                        shape = RoundedCornerShape(
                            topStart = 4.dp,
                            topEnd = 16.dp,
                            bottomEnd = 16.dp,
                            bottomStart = 16.dp
                        )
                    )
                    .padding(start = 15.dp, end = 15.dp, top = 12.dp, bottom = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = messageItem.msgContent,
                    color = colorResource(id = R.color.cr_333333),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium))
                )
            }
            Spacer(modifier = Modifier.width(81.dp))
        }
    }

    /**
     * A LazyColumn placed in a vertically scrolling parent needs a finite maximum height, or
     * Compose throws on infinite height constraints. The 100dp bottom padding leaves empty space
     * after the last item.
     */
    @Composable
    fun OnMessageListView() {
        // 限定最大高度, 以便放在可滚动的父布局中
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 10000.dp),
            state = listState,
            contentPadding = PaddingValues(bottom = 100.dp)
        ) {
            // Items have no keys, so they are tracked by position. Adding to the end keeps the
            // state remembered in existing items.
            items(messages) { messageItem ->
                OnBindConversationItemView(messageItem)
            }
        }
    }

    @Composable
    fun OnBottomEditText(sendCallback: () -> Unit) {
        if (sendEnabled.value) {
            val inputContent = remember { mutableStateOf("") }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                contentAlignment = Alignment.TopStart
            ) {
                OnEditTextFrame(inputContent) {
                    // Each send builds a new SwitchingCallback from the input state, this
                    // activity, 11 and the caller's sendCallback, then invokes it with the typed
                    // text.
                    SwitchingCallback(inputContent, this@ResetPwdConversationUI, 11, sendCallback)(it)
                }
            }
        }
    }

    @Composable
    fun OnEditTextFrame(
        inputState: MutableState<String>, function: (String) -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(10.dp))

            Box(
                modifier = Modifier
                    .size(21.dp)
                    .clickable({
                        finish()
                    }, true), contentAlignment = Alignment.Center
            ) {
                ImageHelper.instance.apply {
                    LoadLocalImageFitCenter(
                        modifier = Modifier
                            .size(9.dp, 16.dp),
                        R.drawable.ic_search_theme_back
                    )
                }
            }
            Spacer(modifier = Modifier.width(10.dp))

            BasicTextField(
                value = inputState.value,
                onValueChange = { inputState.value = it },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.cr_141414),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium))
                ),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(id = R.color.cr_ff4778)),
                decorationBox = { innerTextField -> innerTextField() }
            )
            Spacer(modifier = Modifier.width(14.dp))
            // Read during composition, so the send click below captures the text shown at the last
            // recomposition.
            val content = inputState.value
            val enabled = content.isNotEmpty()
            ImageHelper.instance.apply {
                // An empty input shows the disabled icon and passes false to clickable. Any text
                // swaps in the enabled icon and hands that text to function on tap.
                LoadLocalImageFitCenter(
                    modifier = Modifier
                        .size(32.dp, 28.dp)
                        .clickable({
                            function(content)
                        }, enabled),
                    if (content.isNotEmpty()) R.drawable.ic_conversation_enable else R.drawable.ic_conversation_disable
                )
            }
            Spacer(modifier = Modifier.width(14.dp))
        }
    }

    /**
     * Content is set before the first message is added. Because messages is snapshot state, the
     * later add still reaches the composed list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ResetPwdContent()
        }

        // Type 0 uses ZERO_CODE, so the first bubble is drawn with the logo row above it.
        messages.add(MessageItem(ZERO_CODE, "What's your email address?"))
        KeyboardUtils.registerSoftInputChangedListener(this) {

        }

    }
}
