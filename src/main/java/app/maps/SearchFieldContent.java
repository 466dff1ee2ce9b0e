/*
 * Composable content for the map's search field. It shows the current textValue in
 * CarteSearchBar.render with the placeholder "Chercher la rue, un repère", 10 by 6 dp padding and
 * no point. Edits go through a FieldChangeHandler built on textValue. Submission goes through a
 * DispatchCallback built on the controller and textState. Both handlers are cached in the
 * composer's remembered slots, so recomposition reuses them instead of allocating new ones.
 */
package app.maps;

import app.ui.callbacks.DispatchCallback;

import feature.wallet.screens.FieldChangeHandler;

import app.ui.compat.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import app.ui.compat.Dp;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Contenu du champ de recherche de la carte. */
public final class SearchFieldContent implements Function2 {
    /**
     * textState and controller feed only the submit callback. textValue is both read for display
     * and given to the change handler.
     */
    public final State textState;
    public final CartePositionController controller;
    public final MutableState textValue;

    public SearchFieldContent(State textState, CartePositionController controller, MutableState textValue) {
        this.textState = textState;
        this.controller = controller;
        this.textValue = textValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedBits = ((Number) obj2).intValue();
        if ((changedBits & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(226938176, changedBits, -1, "com.brivaro.app.maps.CartePosition.<anonymous>.<anonymous>.<anonymous> (CartePosition.kt:233)");
        }

        // Reading textValue here makes each change to it recompose this content with the new
        // string.
        String value = (String) this.textValue.getValue();
        Modifier padding = PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(10), Dp.constructor_impl(6));
        composer.startReplaceGroup(309112144);
        Object updateBlock = composer.rememberedValue();
        // Built only while the slot is empty, with no key compared, so the handler stays bound to
        // the first textValue seen by this slot.
        if (updateBlock == Composer.Companion.getEmpty()) {
            MutableState textValue = this.textValue;
            updateBlock = new FieldChangeHandler(25, textValue);
            composer.updateRememberedValue(updateBlock);
        }
        Function1 changeHandler = (Function1) updateBlock;
        composer.endReplaceGroup();

        composer.startReplaceGroup(309114031);
        State textState = this.textState;
        boolean changed = composer.changed(textState);
        CartePositionController controller = this.controller;
        boolean changedController = composer.changedInstance(controller);
        Object callbackBlock = composer.rememberedValue();
        // Rebuilt on first use, when textState differs by equality or when controller differs by
        // identity; otherwise the remembered callback is reused.
        if (changed | changedController || callbackBlock == Composer.Companion.getEmpty()) {
            callbackBlock = new DispatchCallback(6, controller, textState);
            composer.updateRememberedValue(callbackBlock);
        }
        Function1 submitHandler = (Function1) callbackBlock;
        composer.endReplaceGroup();

        CarteSearchBar.render(value, changeHandler, submitHandler, padding, "Chercher la rue, un rep\u00e8re", null, 0, composer, 27696, 96);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
