/*
 * Creates two composable lambdas once, when the class loads, and keeps them in static fields so
 * callers share them. Each wraps a singleton content object under a fixed key, and the false
 * argument marks it untracked.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Static holder for two composable lambda instances.
public abstract class ComposableLambdaHolder2 {
    public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(
            -1905971241,
            false,
            SwipeRefreshHeaderContent3.INSTANCE);

    public static final ComposableLambda secondaryLambda = ComposableLambdaKt.composableLambdaInstance(
            -826429194,
            false,
            TopStartBox.instance);
}
