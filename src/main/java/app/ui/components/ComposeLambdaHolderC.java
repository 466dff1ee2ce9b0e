/*
 * Each field is built once when the class initializes, so every caller shares one composable
 * lambda per TextFieldLambdas body, each under its own integer key.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the singleton composable lambda instances wrapping {@link TextFieldLambdas}.
 */
public abstract class ComposeLambdaHolderC {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
        357355666, false, TextFieldLambdas.firstLambda
    );

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
        1056660838, false, TextFieldLambdas.secondLambda
    );
}
