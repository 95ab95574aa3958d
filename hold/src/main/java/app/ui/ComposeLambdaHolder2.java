/*
 * Keeps the header and footer composable lambdas as static fields. Each is built once at class
 * initialization with tracking turned off and then shared.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder2 {
    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(1330793227, false, HeaderContentLambda.INSTANCE);
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(-607746070, false, FooterContentLambda.INSTANCE);
}
