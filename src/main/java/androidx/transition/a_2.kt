package androidx.transition

import com.teltavik.helper.client.bean.UserPrefTag
import com.teltavik.helper.client.entity.MessageItem
import com.teltavik.helper.client.request.PrefNickRequest
import com.teltavik.helper.component.NickPrefSaveActivity

/**
 * The app's request callbacks that capture a screen, a text and a follow-up; kind picks the body
 * (a shared index-switched class, as its callers construct it: a_2(owner, text, kind, then)).
 */
class a_2(
    private val owner: Any,
    private val text: String,
    private val kind: Int,
    private val then: Function0<*>,
) : PrefNickRequest.OnTagListCallback {
    override fun onFinish(list: List<UserPrefTag>) {
        when (kind) {
            // NickPrefSaveActivity: the nickname is saved to the profile, the preference tags
            // arrive and the tag card is added to the conversation.
            6 -> {
                val activity = owner as NickPrefSaveActivity
                activity.prefNickRequest.value.saveNickName(text, null)
                activity.selectedOptions.clear()
                activity.selectedOptions.addAll(list)
                activity.messageItems.value.add(MessageItem(2, "Nice to meet you, $text!"))
                then.invoke()
            }
            else -> throw IllegalArgumentException("a_2: no callback $kind")
        }
    }
}
