/*
 * Holds one Function0 and a scene index. When invoked with a Composer and a changed mask, it
 * passes the Function0 to the composable that the index selects: indices 0 to 9 each have a case,
 * and any other index falls to SavedPaymentMethodButtonKt.show. Every branch forwards flags with
 * bit 0 set through RecomposeScopeImplKt.updateChangedFlags and returns Unit.INSTANCE. The changed
 * argument only has to be a non-null Integer.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import address.input.ContentScreen;

import app.intro.RippleRenderer;
import app.mapping.MapPreview;
import app.math.ButtonContent;
import app.ui.composables.IntroContent;
import app.ui.composables.RideMapOverlay;
import app.ui.composables.RideStatusContent;
import app.ui.composables.SignatureBottomSheet;
import app.ui.composables.StatusCard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import payments.SavedPaymentMethodButtonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SceneLambda implements Function2 {
    public final int flags;
    public final Function0 content;
    /**
     * Values 0 to 9 pick a specific composable, and any other value, negative ones included, picks
     * the default branch.
     */
    public final int sceneIndex;

    /**
     * Parameter order is flags, sceneIndex, content, unlike the field order, so callers pass the
     * mask first.
     */
    public SceneLambda(int flags, int sceneIndex, Function0 content) {
        this.sceneIndex = sceneIndex;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int index = this.sceneIndex;
        // Every branch receives the same Function0, and only the composable that gets it changes.
        Function0 buttonContent = this.content;
        Composer composer = (Composer) composerValue;
        Integer changed = (Integer) changedValue;
        switch (index) {
            case 0:
                changed.intValue();
                // Example: a stored flags of 2 is forwarded as updateChangedFlags(3), and each
                // branch repeats this step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ButtonContent.show(buttonContent, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ContentScreen.show(buttonContent, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Indices 2 and 3 both call RippleRenderer.render with the same arguments, so they
            // give the same result.
            case 2:
                changed.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RippleRenderer.render(buttonContent, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                changed.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RippleRenderer.render(buttonContent, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                changed.intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RideMapOverlay.render(buttonContent, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                changed.intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RideStatusContent.update(buttonContent, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                changed.intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SignatureBottomSheet.show(buttonContent, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                changed.intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                IntroContent.show(buttonContent, composer, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                changed.getClass();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StatusCard.show(buttonContent, composer, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                changed.intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MapPreview.show(buttonContent, composer, updateChangedFlags10);
                return Unit.INSTANCE;
            // Catches index 10 and above as well as negative indices.
            default:
                changed.intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SavedPaymentMethodButtonKt.show(buttonContent, composer, updateChangedFlags11);
                return Unit.INSTANCE;
        }
    }
}
