package callbacks

import androidx.activity.result.ActivityResult

/** Takes an activity result that androidx.core.view.inputmethod.a_2 passes on as its ActivityResultCallback. */
fun interface ResultHandler {
    operator fun invoke(result: ActivityResult)
}
