package session

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The app's coroutine scope type (its Java files hold scopes under this name): AppSessionUtils and
 * the scopes made for background work are AppScopes.
 */
open class AppScope(override val coroutineContext: CoroutineContext) : CoroutineScope
