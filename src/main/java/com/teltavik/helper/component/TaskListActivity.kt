/*
 * Builds a Compose screen that shows the user's bonus balance, a check-in panel laid out four
 * cells per row, a check-in button and two task lists: daily and newcomer. onCreate sets the
 * content, subscribes to DeepLinkRouter's LiveData, then loads the panel and the task list through
 * one shared userSignTaskRequest. The response callbacks write into Compose state and snapshot
 * lists, which recompose the grid, title and lists. Taps on the check-in button and on task
 * buttons go back through the same request object or through DeepLinkRouter. The two email dialogs
 * hand off to each other, and each one closes the other before it opens.
 */
package com.teltavik.helper.component

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.SignPanelBean
import com.teltavik.helper.client.bean.SignPanelBean.AwardInnerBean
import com.teltavik.helper.client.bean.TaskListBean
import com.teltavik.helper.client.bean.TaskListBean.DailyTaskItem
import com.teltavik.helper.client.bean.UserAccount
import com.teltavik.helper.client.request.UserSignTaskRequest
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.DeepLinkRouter
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.client.request.EmailCheckRequest
import app.ui.TaskCallback
import app.ui.TaskSignCallback

/**
 * 任务列表界面 Task List Interface
 */
class TaskListActivity : com.teltavik.helper.foundation.BaseComponentActivity() {

    /**
     * Holds the check-in streak from the panel response. It starts at 0, so before the panel loads
     * the title stays hidden (0 is not above defaultValue) but the check-in button already shows
     * (0 >= 0).
     */
    @JvmField
    val checkedDaysState = mutableIntStateOf(0)

    /**
     * The state is created on first access. It stays null until onCreate copies in the session
     * account, and while it is null OnBalanceTextView draws nothing.
     */
    @JvmField
    val balanceState: Lazy<MutableState<UserAccount?>> = lazy { mutableStateOf(null) }

    /**
     * The request is built with this activity the first time value is read.
     */
    @JvmField
    val userAccountLazy: Lazy<MeAccRequest> = lazy { MeAccRequest(this) }

    /**
     * The first read of value builds the request. In this class that read happens only in the
     * check-email dialog's submit handler.
     */
    @JvmField
    val balanceLazy: Lazy<EmailCheckRequest> = lazy { EmailCheckRequest(this) }

    /**
     * false: 未签到，true 已签到
     */
    @JvmField
    var signedToday: kotlin.Boolean = false

    /**
     * Plain copy of the streak, used for today's cell and the title text. It is not Compose state,
     * so composables reading it pick up a new value only when some state they also read changes,
     * such as checkedDaysState or signItemStates.
     */
    @JvmField
    var checkInDays: kotlin.Int = 0

    /**
     * Set by loadSignPanel to the cell that counts as today, using the same rule as
     * OnBindSignItem. It is null when no item has that day.
     */
    @JvmField
    var selectedAward: SignPanelBean.AwardInnerBean? = null

    /**
     * The save dialog currently held, if any. showEmailCheckDialog dismisses it and clears this
     * field before it shows the check dialog.
     */
    private var emailSaveDialog: EmailSaveDialogUI? = null

    /**
     * The check dialog currently held, if any. showEmailSaveDialog dismisses it and clears this
     * field before it shows the save dialog.
     */
    private var emailCheckDialog: EmailCheckDialogUI? = null

    /**
     * 请求服务
     */
    @JvmField
    val userSignTaskRequest: Lazy<UserSignTaskRequest> = lazy {
        // One instance serves the panel, task list, sign-in and award-claim calls. It is created
        // on the first read of value.
        val request = UserSignTaskRequest(this)
        request
    }

    /**
     * The check-in cells. loadSignPanel replaces the whole list, and each change recomposes
     * OnSignPanelGridView.
     */
    val signItemStates: SnapshotStateList<AwardInnerBean> by lazy { mutableStateListOf() }
    /**
     * The daily tasks. updateTaskList replaces them on every successful task-list response.
     */
    val taskItemStates: SnapshotStateList<DailyTaskItem> by lazy { mutableStateListOf() }

    /**
     * Like taskItemStates this is a snapshot state list, so changing it schedules
     * recomposition.
     */
    private val newPackTaskItems: SnapshotStateList<DailyTaskItem> = mutableStateListOf()

    @Composable
    internal fun OnBalanceTextView(state: MutableState<UserAccount?>) {
        // Reading state.value here subscribes this composable, so setting the account later
        // redraws the text.
        val account = state.value
        if (account != null) {
            Text(
                text = "${account.bonus} Bonus",
                color = colorResource(id = R.color.white),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                modifier = Modifier.wrapContentWidth(),
                style = TextStyle(
                    shadow = Shadow(
                        color = colorResource(id = R.color.cr_664ed0),
                        offset = Offset(0f, 1f),
                        blurRadius = 2f,
                    )
                ),
            )
        }
    }

    @Composable
    internal fun OnSignPanelTitleView() {
        // The title appears only once the streak is at least 1. For example, a response with
        // continuousSignIn 3 shows "Check-in Streak 3 Days".
        if (checkedDaysState.intValue > defaultValue) {
            // Reads the plain field checkInDays. loadSignPanel sets it to the same number as
            // checkedDaysState in the same callback.
            val titleText = "Check-in Streak $checkInDays Days"
            Text(
                text = titleText,
                color = colorResource(id = R.color.cr_141414),
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 16.dp),
            )
        }
    }

    @Composable
    internal fun OnSignCheckButtonView() {
        // With defaultValue 0, this shows the button for any non-negative streak, including the
        // initial 0 before the panel loads.
        if (checkedDaysState.intValue >= defaultValue) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                // When today is already signed, both gradient stops use the same translucent
                // white, so the button renders flat and greyed.
                val brush = Brush.linearGradient(
                    colors = arrayListOf(
                        if (signedToday) colorResource(id = R.color.white_40)
                        else colorResource(id = R.color.cr_global_start),
                        if (signedToday) colorResource(id = R.color.white_40)
                        else colorResource(id = R.color.cr_global_end),
                    )
                )
                // The click is disabled once signedToday is true. Otherwise the throttled handler
                // stops rapid repeat taps from firing several sign-in calls.
                val modifierButton = Modifier
                    .width(227.dp)
                    .height(48.dp)
                    .background(brush, RoundedCornerShape(24.dp))
                    .border(
                        width = if (signedToday) 0.5.dp else 0.dp,
                        color = if (signedToday) Color.White else Color.Transparent,
                        shape = RoundedCornerShape(24.dp)
                    )
                    .clickableThrottled(enabled = !signedToday) {
                        // Sign-in is attempted only while a session account exists. The account
                        // itself is not passed on; the callback gets this activity.
                        AppSessionUtils.getUserAccount()?.let { user ->
                            userSignTaskRequest.value.executeSignAction(TaskSignCallback(this@TaskListActivity))
                        }
                    }

                Box(
                    modifier = modifierButton,
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = AppSessionUtils.getLocalizedString(R.string.tx_check_in),
                        color = colorResource(id = R.color.white),
                        fontSize = 16.sp,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

    @Composable
    internal fun OnSignPanelGridView() {
        val modifierGrid = Modifier
            .fillMaxWidth()
            .height(142.dp)
            .padding(horizontal = 16.dp)

        // 网格视图（4 列）
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = modifierGrid,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // One cell per award item, in list order, filling four columns per row inside the
            // fixed 142 dp height.
            items(items = signItemStates) { award ->
                OnBindSignItem(award)
            }
        }
    }

    @Composable
    internal fun OnDpTaskListView() {
        val modifierColumn = Modifier
            .fillMaxWidth()
            .heightIn(min = 108.dp)
            .padding(start = 14.dp, top = 18.dp, end = 14.dp)
            .border(
                width = 1.dp,
                color = Color.White,
                shape = RoundedCornerShape(24.dp)
            )

        Column(
            modifier = modifierColumn.padding(start = 18.dp, top = 21.dp, end = 18.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The lazy list sits inside the bordered column. Only the inner padding of the column
            // separates its rows from the white border.
            LazyColumn {
                items(items = taskItemStates) { task ->
                    OnBindTaskItem(task)
                }
            }
        }
    }

    @Composable
    internal fun OnNpTaskListView() {
        val modifierColumn = Modifier
            .fillMaxWidth()
            .heightIn(min = 108.dp)
            .padding(start = 14.dp, top = 18.dp, end = 14.dp)
            .border(
                width = 1.dp,
                color = Color.White,
                shape = RoundedCornerShape(24.dp)
            )

        Column(
            modifier = modifierColumn.padding(start = 18.dp, top = 21.dp, end = 18.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Same frame and row layout as OnDpTaskListView, but it reads newPackTaskItems. The
            // two lists update together in updateTaskList.
            LazyColumn {
                items(items = newPackTaskItems) { task ->
                    OnBindTaskItem(task)
                }
            }
        }
    }

    /**
     * 是否选中今天相关的item
     */
    @Composable
    internal fun OnBindSignItem(bean: AwardInnerBean) {
        // 已签到时今天为 checkInDays，未签到时为下一天
        val isToday = if (signedToday) (bean.day == this.checkInDays) else (bean.day == this.checkInDays + 1)
        // A state of 1 marks a day as already checked. It gets a lighter background and the
        // checked icon; any other value gets white and the unchecked icon.
        val checkedBackground = bean.state == 1
        val modifierBox = Modifier
            .height(66.dp)
            .background(
                if (checkedBackground) colorResource(R.color.white_60) else Color.White,
                RoundedCornerShape(10.dp)
            )
            .border(
                width = if(isToday) 1.5.dp else 0.dp,
                color = if(isToday) colorResource(R.color.cr_ff4778) else Color.Transparent,
                shape = RoundedCornerShape(10.dp)
            )

        Column(
            modifier = modifierBox,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "${bean.day}Day",
                color = if(isToday)  colorResource(R.color.cr_141414)  else  colorResource(R.color.cr_333333_50),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                modifier = Modifier.wrapContentWidth(),
            )
            val dr = if (bean.state == 1) R.drawable.ic_sign_check_in else R.drawable.ic_sign_no_check
            ImageHelper.LoadLocalImageFitCenter(Modifier.size(26.dp), dr)

            // defaultValue is used as index 0, so only the first entry of each list counts. A
            // missing entry becomes -1, which the checks below treat as absent.
            val aw1 = bean.awardList.getOrNull(defaultValue)?.awardAmount ?: -1
            val aw2 = bean.continuousAwardList.getOrNull(defaultValue)?.awardAmount ?: -1
            Row(
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // With aw1 10 and aw2 5 the cell reads "10" then "5+". With aw2 absent it reads
                // "10+". With aw1 absent and aw2 5 it reads only "5+".
                if(aw1 > 0) {
                    Text(
                        text = if(aw2 > 0) aw1.toString() else "${aw1}+",
                        color = if(isToday) colorResource(R.color.cr_ff4778) else colorResource(R.color.cr_adadad),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                        maxLines = 1,
                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    )
                }

                if(aw2 > 0) {
                    Text(
                        text = "${aw2}+",
                        color =  colorResource(R.color.cr_ff4778),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                        maxLines = 1,
                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    )
                }
            }
        }
    }

    @Composable
    private fun OnBindTaskItem(item: DailyTaskItem) {
        // The row is 66 dp tall with 4 dp vertical padding, leaving 58 dp of white background. The
        // 60 dp icon column inside it is therefore clipped or overflows by the layout's rules.
        val paddingYS = 4.dp
        val baseHeight = 66.dp
        val width = 66.dp
        val height = 32.dp
        val modifierBox = Modifier
            .width(width)
            .height(height)
            .border(
                width = 1.dp,
                color = getButtonBoardColor(item),
                shape = RoundedCornerShape(16.dp)
            )
            .background(getButtonBackgroundBrush(item), RoundedCornerShape(16.dp))
            .clickableThrottled(delayMs = 2000L) {
                // Three cases. An unfinished task opens its cmd link. A finished task with an
                // unclaimed award requests the award. A finished task already claimed does
                // nothing. The 2000 ms throttle blocks repeated taps.
                if (item.done) {
                    if (item.canAcceptAward) userSignTaskRequest.value.getTaskAward(item.taskId, TaskCallback(this, 1))
                } else {
                    DeepLinkRouter.handleDeepLink(this, item.cmd, false)
                }
            }

        val modifierRow = Modifier
            .fillMaxWidth()
            .height(baseHeight)
            .padding(vertical = paddingYS)
            .background(Color.White, RoundedCornerShape(12.dp))
        Row(
            modifier = modifierRow,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(3.dp))

            Column(
                modifier = Modifier
                    .width(48.dp)
                    .height(60.dp)
                    .background(colorResource(id = R.color.cr_fff1d0), RoundedCornerShape(9.dp)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ImageHelper.LoadLocalImageFitCenter(
                    Modifier.size(26.dp, 26.dp),
                    R.drawable.ic_sign_no_check
                )
                // Only the first award's amount is shown, as "amount+". A missing award gives -1
                // and hides the text.
                val limitDay = item.awardList.getOrNull(defaultValue)?.awardAmount ?: -1

                if(limitDay > 0) {
                    Text(
                        text = "${limitDay}+",
                        color = colorResource(id = R.color.cr_333333),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                        maxLines = 1,
                    )
                }
            }
            Spacer(modifier = Modifier.width(10.dp))

            Column(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.title,
                    color = colorResource(id = R.color.black_80),
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                )

                Text(
                    text = item.content,
                    color = colorResource(id = R.color.cr_888888),
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                )
            }
            Spacer(modifier = Modifier.width(10.dp))

            Box(
                modifier = modifierBox,
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = item.buttonName,
                    color = getButtonTextColor(item),
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set before any data arrives, so the first frame shows empty lists and no
        // balance until the callbacks fill the state.
        setContent {
            Column(modifier = Modifier.fillMaxSize()) {
                OnBalanceTextView(balanceState.value)
                OnSignPanelTitleView()
                OnSignPanelGridView()
                OnSignCheckButtonView()
                OnDpTaskListView()
                OnNpTaskListView()
            }
        }
        // A non-null id opens the book screen. The id is converted with toString().toInt(), which
        // throws NumberFormatException if its text is not a decimal integer.
        DeepLinkRouter.bookLiveData.observe(this) { id ->
            id?.let { startActivity(Intent(this, BookDescActivity::class.java).putExtra("KEY_BOOK_ID", it.toString().toInt()).putExtra("KEY_LINK_FLAG", false)) }
        }
        // A refresh signal reloads only the task list, not the check-in panel.
        DeepLinkRouter.refreshLiveData.observe(this) { _ ->
            loadTaskList()
        }
        // This assignment goes through balanceState.value, which creates the lazy state if the
        // composition has not already done so.
        balanceState.value.value = AppSessionUtils.getUserAccount()
        // The two loads run independently. Each one only updates its own state when its response
        // arrives.
        loadSignPanel()
        loadTaskList()
    }

    /** Reads the seven-day panel: the streak, whether today is signed and the day cells. */
    fun loadSignPanel() {

        userSignTaskRequest.value.getPanelLists(object : BaseRequest.OnResponseCallback {
            override fun onFailed() {}
            // A response that is not a SignPanelBean is ignored, and so is a failure. In both
            // cases the previous panel stays on screen.
            override fun <T> onSuccess(detail: T) { (detail as? SignPanelBean)?.run {
                checkedDaysState.intValue = continuousSignIn
                // Counts as signed today as the server reports it.
                this@TaskListActivity.signedToday = this.signedToday
                checkInDays = continuousSignIn
                // The unqualified signedToday here is the bean's value, which was just copied. For
                // example, signed with streak 3 picks day 3; unsigned with streak 3 picks day 4.
                selectedAward = items.firstOrNull {
                    if (signedToday) it.day == checkInDays else it.day == checkInDays + 1
                }
                // 渲染组件
                signItemStates.clear()
                // Clearing before adding replaces the whole grid contents instead of appending a
                // second copy of the cells.
                signItemStates.addAll(items)
            } }
        })
    }

    /** Reads the daily and newcomer task lists. */
    fun loadTaskList() {
        userSignTaskRequest.value.getTaskList(object : BaseRequest.OnResponseCallback {
            override fun onFailed() {}
            // A failure leaves both task lists as they were. A response of any other type is
            // dropped by the safe cast.
            override fun <T> onSuccess(detail: T) { (detail as? TaskListBean)?.let(::updateTaskList) }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the task list whenever the activity comes back from being stopped. This picks up
        // progress made on other screens, such as one opened from a task's deep link.
        loadTaskList()
    }

    private fun updateTaskList(bean: TaskListBean) {
        // Each list is cleared and refilled from the bean. A null list from the server becomes
        // empty rather than leaving the old rows.
        taskItemStates.clear()
        taskItemStates.addAll(bean.dailyTasks.orEmpty())
        newPackTaskItems.clear()
        newPackTaskItems.addAll(bean.newbieTasks.orEmpty())
    }

    /**
     * 显示 Dialog
     */
    fun showEmailCheckDialog(email: String) {
        try {
            // Any exception from dismissing is swallowed, and finally clears the field even when
            // dismissing throws.
            emailSaveDialog?.dismissAllowingStateLoss()
        } catch (ignored: Exception) {
        } finally {
            emailSaveDialog = null
        }
        // If a check dialog is already visible, nothing new is shown. The save dialog has still
        // been dismissed at this point.
        if (emailCheckDialog?.isVisible == true) {
            return
        }
        val bundle = Bundle().apply {
            putString("ARG_KEY_EMAIL_TEXT", email)
        }
        val dialog = EmailCheckDialogUI().apply {
            // The email is passed under ARG_KEY_EMAIL_TEXT so the dialog can read it from its
            // arguments.
            setArguments(bundle)
        }
        emailCheckDialog = dialog
        // The submitted text is ignored; the request's checkEmail is called with no arguments.
        dialog.onSubmit = { _ -> balanceLazy.value.checkEmail() }
        // A value change swaps this dialog for the save dialog, which carries the new email text.
        dialog.onValueChange = { showEmailSaveDialog(it) }
        dialog.show(supportFragmentManager, "EmailCheckDialogUI")
    }

    /**
     * 显示 Dialog
     */
    fun showEmailSaveDialog(email: String) {
        try {
            // Mirrors showEmailCheckDialog. The check dialog is closed and its field cleared, even
            // if dismissing throws.
            emailCheckDialog?.dismissAllowingStateLoss()
        } catch (ignored: Exception) {
        } finally {
            emailCheckDialog = null
        }
        if (emailSaveDialog?.isVisible == true) {
            return
        }
        val bundle = Bundle().apply {
            putString("ARG_KEY_EMAIL_TEXT", email)
        }
        val dialog = EmailSaveDialogUI().apply {
            setArguments(bundle)
        }
        emailSaveDialog = dialog
        // Saving swaps back to the check dialog with the saved text. The two dialogs can keep
        // alternating this way, with at most one held at a time.
        dialog.onSave = { text -> showEmailCheckDialog(text) }
        dialog.show(supportFragmentManager, "EmailSaveDialogUI")
    }

    @Composable
    private fun getButtonBackgroundBrush(task: DailyTaskItem): Brush {
        // The three helpers below share one table. Unfinished: transparent fill, pink border and
        // text. Finished with an award to claim: gradient fill, no border, white text. Finished
        // and claimed: transparent fill, grey border and text.
        return if (task.done) {
            if (task.canAcceptAward) {
                Brush.linearGradient(
                    colors = arrayListOf(
                        colorResource(R.color.cr_global_start),
                        colorResource(R.color.cr_global_end),
                    )
                )
            } else {
                Brush.linearGradient(
                    colors = arrayListOf(
                        colorResource(R.color.transparent),
                        colorResource(R.color.transparent),
                    )
                )
            }
        } else {
            Brush.linearGradient(
                colors = arrayListOf(
                    colorResource(R.color.transparent),
                    colorResource(R.color.transparent),
                )
            )
        }
    }

    /**
     * 按钮底层边框颜色
     */
    @Composable
    private fun getButtonBoardColor(task: DailyTaskItem): Color {
        // The border is pink until the task is done. It turns transparent while an award can be
        // claimed, over the gradient fill, and grey once claimed.
        return if (task.done) {
            if (task.canAcceptAward) {
                colorResource(R.color.transparent)
            } else {
                colorResource(R.color.cr_bababf)
            }
        } else {
            colorResource(R.color.cr_ff4778)
        }
    }

    /**
     * 按钮文字颜色
     */
    @Composable
    private fun getButtonTextColor(task: DailyTaskItem): Color {
        // The text colour follows the same three cases as the border, except that the claimable
        // state uses white on the gradient fill.
        return if (task.done) {
            if (task.canAcceptAward) {
                colorResource(R.color.white)
            } else {
                colorResource(R.color.cr_bababf)
            }
        } else {
            colorResource(R.color.cr_ff4778)
        }
    }

    companion object {
        /**
         * Serves as both the list index of the first award and the streak threshold in the title
         * and button checks.
         */
        const val defaultValue = 0
    }

}
