/*
 * Supplies five shared composable bodies selected by an integer kind, with one static instance for
 * each kind from 0 to 4. Kind 0 draws the drag handle from FeedUiState, while kinds 1 to 4 only
 * open and close a trace section and draw nothing. BottomSheetSingletons wraps lambda1 and
 * ScaffoldSingletons wraps lambda2 to lambda5, each under the same integer key that its branch
 * uses as trace key. Every branch has the same shape: unbox the flags, skip if allowed, otherwise
 * trace, draw and close the trace.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambdas implements Function2 {
    /**
     * Each static instance fixes one kind, so the instances differ only in which branch of invoke
     * they take.
     */
    public static final PreviewLambdas lambda1 = new PreviewLambdas(0);
    public static final PreviewLambdas lambda2 = new PreviewLambdas(1);
    public static final PreviewLambdas lambda3 = new PreviewLambdas(2);
    public static final PreviewLambdas lambda4 = new PreviewLambdas(3);
    public static final PreviewLambdas lambda5 = new PreviewLambdas(4);

    public final int kind;

    public PreviewLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cases cover kinds 0 to 3 plus a default; among the static instances, only lambda5
        // with kind 4 reaches the default.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Skipping happens only when the low two bits of the flags equal 2 and the
                // composer can skip; skipToGroupEnd then passes over this group instead of running
                // it again.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key 1157026448 is the same key that BottomSheetSingletons
                        // passes to composableLambdaInstance for this instance.
                        ComposerKt.traceEventStart(1157026448, changed, -1, "com.example.app.ui.components.ComposableSingletons$ExampleBottomSheetKt.lambda-1.<anonymous> (ExampleBottomSheet.kt:41)");
                    }
                    // DragHandle receives only the composer and a literal 0 as its flags value.
                    FeedUiState.DragHandle(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1730728934, changed2, -1, "com.example.app.ui.components.ComposableSingletons$ExampleScaffoldKt.lambda-1.<anonymous> (ExampleScaffold.kt:55)");
                    }
                    // With nothing between start and end, a run of kinds 1 to 4 that is not
                    // skipped produces only the trace pair.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1915951402, changed3, -1, "com.example.app.ui.components.ComposableSingletons$ExampleScaffoldKt.lambda-2.<anonymous> (ExampleScaffold.kt:56)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Number) obj2).intValue();
                if ((changed4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1064851561, changed4, -1, "com.example.app.ui.components.ComposableSingletons$ExampleScaffoldKt.lambda-3.<anonymous> (ExampleScaffold.kt:57)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            default:
                Composer composer5 = (Composer) obj;
                int changed5 = ((Number) obj2).intValue();
                if ((changed5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(722888458, changed5, -1, "com.example.app.ui.components.ComposableSingletons$ExampleScaffoldKt.lambda-4.<anonymous> (ExampleScaffold.kt:58)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
