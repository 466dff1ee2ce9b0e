/*
 * Renders the intro screen as two nested Compose lambdas, chosen by an int tag. A non-zero tag
 * draws ThemedSurface around a remembered composable lambda built from a tag-0 instance of this
 * class. Tag 0 remembers an action bound to the captured ActiviteIntro and passes it to
 * IntroContent.show. Both branches skip when Compose reports unchanged inputs, and both wrap their
 * work in optional trace events.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.navigation.ActionLambda;
import app.ui.composables.IntroContent;
import app.ui.composables.ThemedSurface;

import com.brivaro.id.ActiviteIntro;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: ActiviteIntro.kt */
public final class IntroContentLambda implements Function2 {
    public final int index;
    public final ActiviteIntro intro;

    public IntroContentLambda(ActiviteIntro activiteIntro, int i) {
        this.index = i;
        this.intro = activiteIntro;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts happen before the switch, so every tag requires a Composer and a Number as
        // arguments.
        Composer composerX = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // index 0 is the inner intro content, any other index the themed surface wrapping it
        switch (this.index) {
            case 0:
                if ((iIntValue & 3) == 2 && composerX.getSkipping()) {
                    composerX.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-964367479, iIntValue, -1, "com.brivaro.id.ActiviteIntro.onCreate.<anonymous>.<anonymous> (ActiviteIntro.kt:33)");
                    }
                    composerX.startReplaceGroup(-2116664884);
                    ActiviteIntro activiteIntro = this.intro;
                    // changed compares the activity with the value stored in this slot. A
                    // different activity rebuilds the ActionLambda, while the same one reuses the
                    // cached action.
                    boolean changed = composerX.changed(activiteIntro);
                    Object objRememberedValue = composerX.rememberedValue();
                    if (changed || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new ActionLambda(activiteIntro, 28);
                        composerX.updateRememberedValue(objRememberedValue);
                    }
                    Function0 clickAction = (Function0) objRememberedValue;
                    composerX.endReplaceGroup();
                    // The remembered action is IntroContent's only callback.
                    IntroContent.show(clickAction, composerX, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                if ((iIntValue & 3) == 2 && composerX.getSkipping()) {
                    composerX.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-364540121, iIntValue, -1, "com.brivaro.id.ActiviteIntro.onCreate.<anonymous> (ActiviteIntro.kt:32)");
                    }
                    // Key -964367479 matches the trace key of the tag-0 branch, which ties the
                    // remembered lambda to that body.
                    ThemedSurface.show(true, ComposableLambdaKt.rememberComposableLambda(-964367479, true, new IntroContentLambda(this.intro, 0), composerX, 54), composerX, 54, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
