/*
 * Holds two shared composable lambda instances, built once when the class loads, that wrap the
 * swipe-refresh header and footer content with fixed keys and tracking turned off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            -1780737376, false, SwipeRefreshHeaderContent.instance);
    public static final ComposableLambda contentLambdaAlt = ComposableLambdaKt.composableLambdaInstance(
            -94837441, false, SwipeRefreshFooterContent.INSTANCE);
}
