/*
 * A single Function2 shared by many screens' composable callbacks. The constructor fixes a case
 * number, an owner screen, one data value and the changed flags. invoke picks a static bridge by
 * case number and casts owner and data to the types that bridge expects. The data's type depends
 * on the case: it can be a bean, a state holder, a scroll state, a callback or text. Whatever the
 * bridge returns is passed back unchanged.
 */
package app.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.AnnotatedString;

import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.bean.ProductResult;
import com.teltavik.helper.client.bean.SignPanelBean;
import com.teltavik.helper.client.bean.TaskListBean;
import com.teltavik.helper.client.entity.MessageItem;
import com.teltavik.helper.component.HomeAppSecondActivity;
import com.teltavik.helper.component.MeAppActivity;
import com.teltavik.helper.component.MeDelAccountUI;
import com.teltavik.helper.component.NickPrefSaveActivity;
import com.teltavik.helper.component.PaymentChooseDialog;
import com.teltavik.helper.component.PolicyServiceUI;
import com.teltavik.helper.component.RecommendComposeDialogUI;
import com.teltavik.helper.component.ResetPwdConversationUI;
import com.teltavik.helper.component.TaskListActivity;
import com.teltavik.helper.component.TermServiceUI;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {
    /**
     * Selects the bridge in invoke. Values 0 to 14 map to fixed cases, and any other value falls
     * through to the terms-of-service text bridge.
     */
    public final int caseIndex;
    /**
     * Must be an instance of the screen class the chosen case casts to, or invoke throws
     * ClassCastException.
     */
    public final Object owner;
    /**
     * Its runtime type must match the case, for example a BookItem for case 0 or a ScrollState for
     * cases 3 and 11.
     */
    public final Object data;
    /**
     * Stored at construction and passed to every bridge. The flags argument of invoke is not used
     * for this.
     */
    public final int changedFlags;

    public ComposeScreenLambda(int changedFlags, int caseIndex, Object owner, Object data) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.data = data;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        Object data = this.data;
        switch (caseIndex) {
            case 0:
                {
                    HomeItemBean.BookItem item = (HomeItemBean.BookItem) data;
                    int changedFlags = this.changedFlags;
                    return HomeAppSecondActivity.onBindItemViewBridge((HomeAppSecondActivity) owner, item, changedFlags, composer);
                }
            case 1:
                {
                    MutableState state = (MutableState) data;
                    int changedFlags = this.changedFlags;
                    return MeAppActivity.invokeOnAppNameAboutDialog((MeAppActivity) owner, state, changedFlags, composer);
                }
            case 2:
                {
                    MessageItem item = (MessageItem) data;
                    int changedFlags = this.changedFlags;
                    return MeDelAccountUI.bridgeBindConversationItem((MeDelAccountUI) owner, item, changedFlags, composer);
                }
            // Cases 3, 4 and 5 all target NickPrefSaveActivity but carry different data: a scroll
            // state, a one-argument callback and a no-argument callback.
            case 3:
                {
                    ScrollState state = (ScrollState) data;
                    int changedFlags = this.changedFlags;
                    return NickPrefSaveActivity.recomposeAutoScrollToBottom((NickPrefSaveActivity) owner, state, changedFlags, composer);
                }
            case 4:
                {
                    Function1 function = (Function1) data;
                    int changedFlags = this.changedFlags;
                    return NickPrefSaveActivity.recomposeEditTextFrame((NickPrefSaveActivity) owner, function, changedFlags, composer);
                }
            case 5:
                {
                    Function0 function = (Function0) data;
                    int changedFlags = this.changedFlags;
                    return NickPrefSaveActivity.recomposeBottomEditText((NickPrefSaveActivity) owner, function, changedFlags, composer);
                }
            // Case 6 binds one payment option row in the payment dialog.
            case 6:
                {
                    ProductResult.Payment payment = (ProductResult.Payment) data;
                    int changedFlags = this.changedFlags;
                    return PaymentChooseDialog.onBindLinearItemViewUpdate((PaymentChooseDialog) owner, payment, changedFlags, composer);
                }
            // Case 7 and the default case both take an AnnotatedString, but they send it to
            // different screens: case 7 goes to the policy screen and the default goes to the
            // terms screen.
            case 7:
                {
                    AnnotatedString text = (AnnotatedString) data;
                    int changedFlags = this.changedFlags;
                    return PolicyServiceUI.rebuildGraphCharSequence((PolicyServiceUI) owner, text, changedFlags, composer);
                }
            case 8:
                {
                    BookDescBean bean = (BookDescBean) data;
                    int changedFlags = this.changedFlags;
                    return RecommendComposeDialogUI.invokeOnBindItemView((RecommendComposeDialogUI) owner, bean, changedFlags, composer);
                }
            // Cases 9, 10 and 11 build parts of the password reset screen from a title string, an
            // action callback and a scroll state.
            case 9:
                {
                    String title = (String) data;
                    int changedFlags = this.changedFlags;
                    return ResetPwdConversationUI.bindTitleText((ResetPwdConversationUI) owner, title, changedFlags, composer);
                }
            case 10:
                {
                    Function0 function = (Function0) data;
                    int changedFlags = this.changedFlags;
                    return ResetPwdConversationUI.bindActionButton((ResetPwdConversationUI) owner, function, changedFlags, composer);
                }
            case 11:
                {
                    ScrollState state = (ScrollState) data;
                    int changedFlags = this.changedFlags;
                    return ResetPwdConversationUI.bindScrollContent((ResetPwdConversationUI) owner, state, changedFlags, composer);
                }
            // Cases 12, 13 and 14 serve the task list: the balance from a MutableState, one daily
            // task item and one sign-in award item.
            case 12:
                {
                    MutableState state = (MutableState) data;
                    int changedFlags = this.changedFlags;
                    return TaskListActivity.invokeOnBalanceTextView((TaskListActivity) owner, state, changedFlags, composer);
                }
            case 13:
                {
                    TaskListBean.DailyTaskItem item = (TaskListBean.DailyTaskItem) data;
                    int changedFlags = this.changedFlags;
                    return TaskListActivity.invokeOnBindTaskItem((TaskListActivity) owner, item, changedFlags, composer);
                }
            case 14:
                {
                    SignPanelBean.AwardInnerBean bean = (SignPanelBean.AwardInnerBean) data;
                    int changedFlags = this.changedFlags;
                    return TaskListActivity.invokeOnBindSignItem((TaskListActivity) owner, bean, changedFlags, composer);
                }
            // Reached for caseIndex 15 and for any value outside 0 to 15, including negative
            // numbers.
            default:
                {
                    AnnotatedString text = (AnnotatedString) data;
                    int changedFlags = this.changedFlags;
                    return TermServiceUI.OnBuildGraphCharSequenceUpdate((TermServiceUI) owner, text, changedFlags, composer);
                }
        }
    }
}
