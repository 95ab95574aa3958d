/*
 * Holds two Compose lambda singletons, each created once when the class loads. Each wraps a buy
 * dialog content object under its own fixed key with tracking turned off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BuyDialogComposableHolder {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1275449474, false, BuyDialogFirstContent.INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(613860001, false, BuyDialogSecondContent.INSTANCE);
}
