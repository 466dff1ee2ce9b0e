/*
 * Composable content slot that draws the submit button for one cash offer on a swap screen. On
 * each composition it reads the code, input and UI states to decide whether the button is enabled.
 * The click action is built once per combination of model, offer and navigator and kept in the
 * composer's remembered slot. That action also receives the input, code and result states.
 */
package app.actions2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.feature.ads.ActionLambda;
import cafe.adriel.voyager.navigator.Navigator;
import com.brivaro.app.domain.swap.OffreEspeces;
import swap.SwapScreenModel;
import swap.SwapUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SwapMarcheContent implements Function2 {
    public final MutableState codeState;
    public final MutableState inputState;
    public final OffreEspeces offer;
    public final SwapScreenModel model;
    public final Navigator navigator;
    public final MutableState resultState;
    public final State uiState;

    public SwapMarcheContent(SwapScreenModel swapScreenModel, OffreEspeces offreEspeces, Navigator navigator, MutableState mutableState, MutableState mutableState2, State state, MutableState mutableState3) {
        this.model = swapScreenModel;
        this.offer = offreEspeces;
        this.navigator = navigator;
        this.codeState = mutableState;
        this.inputState = mutableState2;
        this.uiState = state;
        this.resultState = mutableState3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the changed mask equal 2 and the
        // composer reports it can skip; in every other case it recomposes.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(84724264, intValue, -1, "com.brivaro.app.feature.swap.screens.SwapMarcheScreen.Content.<anonymous> (SwapScreens.kt:293)");
            }
            boolean z = false;
            // The button is enabled only with a code of exactly 6 characters, an input for which
            // StringsKt.isBlank is false, and no submission in progress.
            if (((String) this.codeState.getValue()).length() == 6 && !StringsKt.isBlank((String) this.inputState.getValue()) && !((SwapUiState) this.uiState.getValue()).submitting) {
                z = true;
            }
            // The remember lookup sits in its own replace group, which endReplaceGroup closes
            // before the button is emitted.
            composer.startReplaceGroup(-1696155139);
            SwapScreenModel swapScreenModel = this.model;
            OffreEspeces offreEspeces = this.offer;
            Navigator navigator = this.navigator;
            MutableState mutableState = this.codeState;
            // Only the model, offer and navigator are compared. The states are not keys, so the
            // remembered action keeps the states it was first built with until one of these three
            // changes.
            boolean z2 = (composer.changedInstance(swapScreenModel) | composer.changed(offreEspeces)) | composer.changedInstance(navigator);
            Object objRememberedValue = composer.rememberedValue();
            // The action is rebuilt when a key has changed, or on first composition, when the slot
            // still holds Composer.Companion.getEmpty().
            if (z2 || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ActionLambda(swapScreenModel, offreEspeces, this.inputState, mutableState, navigator, this.resultState);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 clickAction = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            // Passes the remembered action, the enabled flag computed above and the shared label
            // FeatureComposables.composableLambda03; the other slot arguments are passed as null.
            ButtonKt.Button(clickAction, null, z, null, null, null, null, null, null, FeatureComposables.composableLambda03, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
