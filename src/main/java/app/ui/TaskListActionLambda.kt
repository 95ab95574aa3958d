/*
 * Runs one task-list action picked by action. Actions 0 to 2 create a sign-task, account or
 * email-check request, 3 runs the sign action, 4 opens BuyInfoBoListActivity, and any other value
 * closes the activity.
 */
package app.ui

import android.content.Intent
import com.teltavik.helper.client.request.EmailCheckRequest
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.client.request.UserSignTaskRequest
import com.teltavik.helper.component.BuyInfoBoListActivity
import com.teltavik.helper.component.TaskListActivity

class TaskListActionLambda(
    val context: TaskListActivity,
    val action: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when(action){
            0->{
                UserSignTaskRequest(context)
            }
            1->{
                MeAccRequest(context)
            }
            2->{
                EmailCheckRequest(context)
            }
            3->{
                // Uses the request already held in the activity's userSignTaskRequest state
                // instead of creating a new one. Unit is returned to fill the Any result.
                context.userSignTaskRequest.value.executeSignAction(TaskSignCallback(context))
                Unit
            }
            4->{
                context.startActivity(Intent(context, BuyInfoBoListActivity::class.java))
            }
            else->{
                context.finish()
            }
        }
    }

}
