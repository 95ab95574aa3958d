/*
 * Builds an account-deletion screen laid out as a chat, with MessageItem bubbles above an input
 * bar. onCreate hands the whole screen to DelAccountScreen, which receives this activity and can
 * reach its composables and state. The shared messages list drives the conversation: setupState
 * seeds it with the warning text as type 0, bridgeEditText appends what the user sends as type 1,
 * and OnMailInputEmpty adds one answer of type 2. Drawing that answer reads its day count from
 * deleteDaysHolder and starts countdownTimer while countdownSeconds still holds DEFAULT_STATE.
 */
package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.teltavik.helper.R
import com.teltavik.helper.client.entity.MessageItem
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.ImageHelper
import app.ui.MeDelAccountAction
import app.ui.DelAccountCountDownTimer
import app.ui.DelAccountScreen
import kotlin.Lazy
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateListOf
import com.teltavik.helper.utils.ImageHelper.clickable

class MeDelAccountUI: BaseComponentActivity() {

    companion object {
        /**
         * Value of countdownSeconds before any countdown; the type 2 bubble starts the timer only
         * while the counter still equals it.
         */
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MeDelAccountUI::class.java))
        }
    }

    /**
     * Built on first read in setupState, where it becomes the first bubble; each numbered point
     * sits on its own indented line.
     */
    val sureTipLazy: Lazy<String> = lazy { "Dear user,\n" +
            "    1.The app protects user's personal information and privacy rights in accordance with the Privacy Policy and other privacy related rules and policies.\n" +
            "    2.Deleting your account is irreversible. After deleting your account, the WIFI data network will expire after 30 days and your personal information will be completely deleted. If you have any questions, please feel free to contact us for feedback via email. \n" +
            "    3.When you request the deletion of your account, the personal information we hold will be anonymized or deleted." }

    /**
     * Starts at 30; its int goes into the type 2 answer, so 30 reads "...will delete it in 30s".
     * Being Compose state, a change to it redraws that bubble.
     */
    @JvmField
    val deleteDaysHolder: Lazy<MutableIntState> = lazy { mutableIntStateOf(30) }
    /**
     * The MeDelAccountAction built with argument 1 is the initializer, run once on the first read
     * of value.
     */
    @JvmField
    val viewModelLazy: Lazy<Any?> = lazy(MeDelAccountAction(this, 1))
    /**
     * Compose int state read while drawing the type 2 bubble, so a change to it recomposes that
     * bubble.
     */
    @JvmField
    val countdownSeconds = mutableIntStateOf(DEFAULT_STATE)
    val countdownTimer = DelAccountCountDownTimer(this)

    @Composable
    fun OnBindConversationItemView(item: MessageItem) {
        // Type 1 is a sent message: pushed to the end with an 81dp gap on the start side and a
        // purple fill. Its bottom-end corner is 4dp against 16dp elsewhere. Every other type goes
        // to the start side in white with the small corner at top-start.
        if(1 == item.msgType) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.width(81.dp))
                // Weight without fill lets the bubble shrink to its text but never grow past the
                // room left between the spacers.
                Box(modifier = Modifier
                    .weight(1f, fill = false)
                    .wrapContentHeight()
                    .background(color = colorResource(id = R.color.cr_b997fc),
                        shape = RoundedCornerShape(16.dp, 16.dp, 4.dp, 16.dp))
                    .padding(
                        horizontal = 15.dp,
                        vertical = 12.dp), contentAlignment = Alignment.Center) {
                    Text(text = item.msgContent,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium)))
                }
                Spacer(modifier = Modifier.width(14.dp))
            }
        } else {
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.width(14.dp))
                Box(modifier = Modifier
                    .weight(1f, fill = false)
                    .wrapContentHeight()
                    .background(color = colorResource(id = R.color.white),
                        shape = RoundedCornerShape(4.dp, 16.dp, 16.dp, 16.dp))
                    .padding(
                        horizontal = 15.dp,
                        vertical = 12.dp), contentAlignment = Alignment.TopStart) {
                    // Type 2 ignores msgContent and builds its own text from three styled spans.
                    if(2 == item.msgType) {
                        val wholeText = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = colorResource(id = R.color.cr_333333),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_medium)))) {
                                append("OK, we have received your request and will delete it in ")
                            }
                            // Only the day count is drawn in the accent colour; the spans before
                            // and after stay dark grey.
                            withStyle(style = SpanStyle(color = colorResource(id = R.color.cr_ff4778),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_medium)))) {
                                append(deleteDaysHolder.value.intValue.toString())
                            }
                            withStyle(style = SpanStyle(color = colorResource(id = R.color.cr_333333),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_medium)))) {
                                append("s")
                            }
                        }
                        Text(text = wholeText,
                            color = colorResource(id = R.color.cr_333333),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium)))
                        // This runs during composition, so the timer is started whenever the
                        // bubble is drawn while the counter still holds DEFAULT_STATE.
                        if(countdownSeconds.intValue == DEFAULT_STATE) {
                            countdownTimer.start()
                        }
                    } else {
                        Text(text = item.msgContent,
                            color = colorResource(id = R.color.cr_333333),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium)))
                    }
                }
                Spacer(modifier = Modifier.width(81.dp))
            }
        }
    }

    @Composable
    fun OnEditTextFrame(
        inputText: MutableState<String>,
        sendClick: (String) -> Unit
    ) {
        Row(modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(10.dp))
            Box(modifier = Modifier
                .size(21.dp, 21.dp)
                .clickable(onClick = { MeDelAccountAction(this@MeDelAccountUI, 0)() }), contentAlignment = Alignment.Center) {
                ImageHelper.LoadLocalImageFitCenter(modifier = androidx.compose.ui.Modifier.size(9.dp, 16.dp),
                    drawableId = R.drawable.ic_search_theme_back)
            }
            Spacer(modifier = Modifier.width(10.dp))
            // The decoration box draws only the inner field, so there is no placeholder or frame.
            // The full weight gives the field all the width left between the back and send icons.
            BasicTextField(value = inputText.value,
                onValueChange = { newText -> inputText.value = newText },
                modifier = Modifier.weight(1f, fill = true),
                textStyle = TextStyle(color = colorResource(id = R.color.cr_141414),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium))),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(id = R.color.cr_ff4778)),
                decorationBox = { innerTextField ->
                    innerTextField()
                })
            Spacer(modifier = Modifier.width(14.dp))
            // Reading inputText here makes every keystroke recompose the row, so the click lambda
            // always holds the current text. The same emptiness test picks the enabled or disabled
            // icon and is passed to ImageHelper's clickable.
            val sendText = inputText.value
            ImageHelper.LoadLocalImageFitCenter(modifier = androidx.compose.ui.Modifier
                .size(32.dp, 28.dp).clickable({ sendClick(sendText) }, sendText.isNotEmpty()),
                drawableId = if (sendText.isNotEmpty()) R.drawable.ic_conversation_enable else R.drawable.ic_conversation_disable)
            Spacer(modifier = Modifier.width(14.dp))
        }
    }

    @Composable
    fun OnSureTipArea() {
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 61.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // Border and gradient share the 32dp shape, and the gradient runs from transparent to
            // half-white.
            Box(modifier = Modifier
                .border(width = 1.dp,
                    color = Color.White,
                    shape = RoundedCornerShape(32.dp))
                .fillMaxWidth()
                .wrapContentHeight()
                .background(brush = Brush.linearGradient(colors = arrayListOf(colorResource(id = R.color.transparent), colorResource(id = R.color.white_50))),
                    shape = RoundedCornerShape(32.dp))
                .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart) {
                ConstraintLayout {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // DelAccountScreen is given this activity, and what it returns is invoked at once to
            // emit the content.
            DelAccountScreen(account = this@MeDelAccountUI)()
        }
    }

    /** The conversation: the warning first, then what the user sends and the answers. */
    val messages = mutableStateListOf<MessageItem>()

    fun setupState() {
        // The warning is added only to an empty list, so repeated calls never stack a second copy
        // on top of the conversation.
        configureSystemBars()
        if (messages.isEmpty()) messages.add(MessageItem(0, sureTipLazy.value))
    }

    @Composable
    fun OnMailBoxList() {
        // A plain Column composes every message on each pass. Because it reads the snapshot list,
        // each add recomposes it.
        Column { messages.forEach { OnBindConversationItemView(it) } }
    }

    /** The input bar; a sent text is added to the conversation and the field is emptied. */
    @Composable
    fun bridgeEditText(inputText: MutableState<String>, onSent: () -> Unit) {
        // The sent text is appended as a type 1 bubble before the field is cleared. The lambda
        // already holds its own copy of the text, so the clear cannot blank the new bubble.
        OnEditTextFrame(inputText) { text ->
            messages.add(MessageItem(1, text))
            // Emptying the field also switches the send icon back to its disabled drawable on the
            // next composition.
            inputText.value = ""
            onSent()
        }
    }

    /** The typed confirmation was sent: the answer bubble shows and starts the deletion countdown. */
    fun OnMailInputEmpty() {
        // The none check keeps at most one answer bubble, so repeated confirmations do not add
        // more. Its content is empty because type 2 builds its own text.
        if (messages.none { it.msgType == 2 }) messages.add(MessageItem(2, ""))
    }
}
