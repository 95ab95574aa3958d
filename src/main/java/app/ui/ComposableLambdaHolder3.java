/*
 * Holds one shared composable lambda instance that wraps SliderThumbImage.INSTANCE under a fixed
 * key and is created once per class load.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder3 {
    public static final ComposableLambda singletonLambda = ComposableLambdaKt.composableLambdaInstance(
            -269931930,
            false,
            SliderThumbImage.INSTANCE
    );
}
