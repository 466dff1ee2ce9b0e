/*
 * Holds two ComposableLambda instances built once at class initialisation, so callers reuse the
 * same objects. One wraps CloseIconComposable.INSTANCE and one wraps AideButton.INSTANCE. Only the
 * close-icon lambda has a getter.
 */
package app.maps;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1213982469, false, CloseIconComposable.INSTANCE);
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-1318659430, false, AideButton.INSTANCE);

    public static ComposableLambda getCloseIconLambda() {
        return closeIconLambda;
    }
}
