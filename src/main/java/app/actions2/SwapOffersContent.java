/*
 * Composable content slot that draws a text button for one of the user's swap offers and wires it
 * to a ScreenActions click handler. The button is enabled only while enabledState holds false. The
 * handler is built from the scope, repository, offer and six shared states, then kept in the
 * composer's remembered slot until the scope, repository or offer changes.
 */
package app.actions2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import com.brivaro.app.data.swap.SwapRepository;
import com.brivaro.app.domain.swap.MonOffreSwap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SwapOffersContent implements Function2 {
    public final MutableState enabledState;
    public final MutableState errorState;
    public final MutableState listState;
    public final MutableState loadingState;
    public final MonOffreSwap offer;
    public final SwapRepository repository;
    public final CoroutineScope scope;
    public final MutableState selectionState;
    public final MutableState refreshState;

    public SwapOffersContent(CoroutineScope coroutineScope, SwapRepository swapRepository, MonOffreSwap monOffreSwap, MutableState state, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5) {
        this.scope = coroutineScope;
        this.repository = swapRepository;
        this.offer = monOffreSwap;
        this.enabledState = state;
        this.loadingState = state1;
        this.errorState = state2;
        this.listState = state3;
        this.selectionState = state4;
        this.refreshState = state5;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Recomposes unless the low two bits of the changed mask equal 2 and the composer can
        // skip.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-180485656, intValue, -1, "com.brivaro.app.feature.swap.screens.SwapMesOffresScreen.Content.<anonymous>.<anonymous> (SwapMesOffresScreen.kt:139)");
            }
            // The value is inverted: true in enabledState disables the button, and false enables
            // it.
            boolean zBooleanValue = !((Boolean) this.enabledState.getValue()).booleanValue();
            composer.startReplaceGroup(-977023957);
            CoroutineScope coroutineScope = this.scope;
            SwapRepository swapRepository = this.repository;
            MonOffreSwap monOffreSwap = this.offer;
            MutableState mutableState = this.enabledState;
            MutableState mutableState2 = this.loadingState;
            // Only the scope, repository and offer are keys. The six states are captured when the
            // handler is first built and are never compared.
            boolean z = (composer.changedInstance(coroutineScope) | composer.changedInstance(swapRepository)) | composer.changed(monOffreSwap);
            Object objRememberedValue = composer.rememberedValue();
            if (z || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ScreenActions(coroutineScope, swapRepository, monOffreSwap, mutableState, mutableState2, this.errorState, this.listState, this.selectionState, this.refreshState);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 clickAction = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            // The label comes from ScreenComposables.lambda2, cast to Function3 to fit the content
            // parameter.
            ButtonKt.TextButton(clickAction, null, zBooleanValue, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ScreenComposables.lambda2, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
