/*
 * Builds seven composable lambdas once, when the class is initialised, each wrapping a fixed
 * content object under its own integer key. The false argument creates them untracked, and callers
 * share these instances instead of making new ones per composition.
 */
package feature.wallet.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Key 1101330177 matches the trace event key that DeleteIconContent starts, which links trace
     * output to this lambda.
     */
    public static final ComposableLambda deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(1101330177, false, DeleteIconContent.INSTANCE);
    public static final ComposableLambda instructionsLambda = ComposableLambdaKt.composableLambdaInstance(677963211, false, InstructionsContent.INSTRUCTIONS);
    public static final ComposableLambda instructionsHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-189964151, false, InstructionsContent.INSTRUCTIONS_HEADER);
    public static final ComposableLambda copyCodeLambda = ComposableLambdaKt.composableLambdaInstance(-356084669, false, PlatDialog.COPY_CODE);
    public static final ComposableLambda copyCodeTextLambda = ComposableLambdaKt.composableLambdaInstance(1222609684, false, PlatDialog.COPY_CODE_TEXT);
    public static final ComposableLambda copyButtonLambda = ComposableLambdaKt.composableLambdaInstance(-519826676, false, PlatDialog.COPY_BUTTON);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-353888267, false, PlatDialog.FOOTER);
}
