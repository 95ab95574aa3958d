/*
 * Keeps one Compose lambda singleton, built once at class load under a fixed key with tracking
 * off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-2132806168, false, ComposableContent.INSTANCE);
}
