package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Instance partagée de la lambda du bottom sheet. */
public abstract class BottomSheetSingletons {
    /**
     * The key matches the trace key in PreviewLambdas case 0, whose body it wraps.
     */
    public static final ComposableLambda bottomSheetLambda = ComposableLambdaKt.composableLambdaInstance(1157026448, false, PreviewLambdas.lambda1);
}
