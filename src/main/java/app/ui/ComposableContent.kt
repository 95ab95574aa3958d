package app.ui

import androidx.compose.runtime.Composer

/**
 * The placeholder body that ComposableLambdaHolder wraps (EmailAppActivity's plain text field,
 * which no screen shows): it draws nothing.
 */
object ComposableContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {}
}
