/*
 * Compose restart lambda: each instance captures the arguments of one composable call and, when
 * Compose invokes it with a Composer and an int, calls that composable again with the same
 * arguments. kind picks the composable, and the six Object fields are shared slots whose meaning
 * depends on kind. Each constructor writes its arguments into the slots that the matching case of
 * invoke casts back, so a constructor and its case must agree on the layout; changing one side
 * alone makes the casts throw ClassCastException. Seven constructors fix kind themselves, and two
 * generic ones take it from the caller.
 */
package feature.wallet.screens;

import app.mapping.VisiteRecueContent;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.ui.screens.SignatureState;

import com.brivaro.app.data.immobilier.LitigeSejour;
import com.brivaro.app.data.immobilier.ReservationSejour;
import com.brivaro.app.data.immobilier.VisiteRecue;
import com.brivaro.app.domain.messaging.Message;

import app.ui.composables.RideLabelState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableScreenContent implements Function2 {
    /**
     * Selects the composable that invoke calls again; it is fixed by most constructors and passed
     * in by the two generic ones.
     */
    public final int kind;
    public final Object $action$delegate;
    public final Object $response;
    public final boolean $callbacks;
    public final Object $uiState;
    public final Object $focusManager;
    public final Object $onCallbackChange;
    /**
     * Change flags from the original call, passed back to the composable after their lowest bit is
     * set.
     */
    public final int $$changed;

    /**
     * Kind 2: ExpressScreen content, with the UI state in $response and the view model in
     * $action$delegate.
     */
    public ComposableScreenContent(app.transfer.ExpressUiState expressuistate, app.transfer.ExpressViewModel expressviewmodel, boolean flag, String s, Function0 clickaction, Function0 clickaction1, int i) {
        kind = 2;
        $response = expressuistate;
        $action$delegate = expressviewmodel;
        $callbacks = flag;
        $uiState = s;
        $focusManager = clickaction;
        $onCallbackChange = clickaction1;
        $$changed = i;
    }

    /**
     * Kind 0: SearchField content; the Long goes into $onCallbackChange and is cast back to Long
     * by invoke.
     */
    public ComposableScreenContent(String s, Function1 function1, boolean flag, String s1, Long long1, Function0 clickaction, int i) {
        kind = 0;
        $uiState = s;
        $action$delegate = function1;
        $callbacks = flag;
        $response = s1;
        $onCallbackChange = long1;
        $focusManager = clickaction;
        $$changed = i;
    }

    /**
     * Generic layout that matches the one read by kinds 1 and 7. The two leading objects fill
     * $uiState and $response, and the third object fills $onCallbackChange. The caller passes the
     * kind last, and a kind whose case expects another layout would fail its casts.
     */
    public ComposableScreenContent(Object obj, Object obj1, boolean flag, Object obj2, Function1 function1, Function0 clickaction, int i, int i1) {
        kind = i1;
        $uiState = obj;
        $response = obj1;
        $callbacks = flag;
        $onCallbackChange = obj2;
        $action$delegate = function1;
        $focusManager = clickaction;
        $$changed = i;
    }

    /**
     * Kind 8: ContentBox content; the composable lambda sits in $focusManager and the button
     * colors in $onCallbackChange.
     */
    public ComposableScreenContent(boolean flag, PaddingValues paddingvalues, Function3 composablefunction3, Modifier modifier, widgets.ButtonColors buttoncolors, ComposableLambda composablelambda, int i) {
        kind = 8;
        $callbacks = flag;
        $uiState = paddingvalues;
        $response = composablefunction3;
        $action$delegate = modifier;
        $onCallbackChange = buttoncolors;
        $focusManager = composablelambda;
        $$changed = i;
    }

    /**
     * Kind 9: chat bubble content; the ChatCallbacks object is stored in $focusManager and the
     * second Function1 in $onCallbackChange.
     */
    public ComposableScreenContent(chatdata.ChatItem chatitem, boolean flag, Modifier modifier, Function1 function1, Function1 function12, chat.ChatCallbacks chatcallbacks, int i) {
        kind = 9;
        $uiState = chatitem;
        $callbacks = flag;
        $response = modifier;
        $action$delegate = function1;
        $onCallbackChange = function12;
        $focusManager = chatcallbacks;
        $$changed = i;
    }

    /**
     * Generic layout that matches the one read by kinds 3 and 5: the leading object goes to
     * $response, the string to $uiState and the one-argument function to $action$delegate.
     */
    public ComposableScreenContent(Object obj, boolean flag, String s, Function0 clickaction, Function1 function1, Function0 clickaction1, int i, int i1) {
        kind = i1;
        $response = obj;
        $callbacks = flag;
        $uiState = s;
        $focusManager = clickaction;
        $action$delegate = function1;
        $onCallbackChange = clickaction1;
        $$changed = i;
    }

    /**
     * Kind 10, served by the default branch of invoke: message bubble content with the Message in
     * $response and the flag passed last.
     */
    public ComposableScreenContent(String s, Function1 function1, Message message, Function0 clickaction, Function0 clickaction1, boolean flag, int i) {
        kind = 10;
        $uiState = s;
        $action$delegate = function1;
        $response = message;
        $focusManager = clickaction;
        $onCallbackChange = clickaction1;
        $callbacks = flag;
        $$changed = i;
    }

    /**
     * Kind 4: ride label list content, with the list in $response and the one-argument function in
     * $action$delegate.
     */
    public ComposableScreenContent(List list, boolean flag, String s, Function0 clickaction, Function0 clickaction1, Function1 function1, int i) {
        kind = 4;
        $response = list;
        $callbacks = flag;
        $uiState = s;
        $focusManager = clickaction;
        $onCallbackChange = clickaction1;
        $action$delegate = function1;
        $$changed = i;
    }

    /**
     * Kind 6: VisiteRecue content; its second Function0 lands in $response, which invoke casts
     * back to Function0.
     */
    public ComposableScreenContent(VisiteRecue visiterecue, boolean flag, Function1 function1, Function0 clickaction, Function0 clickaction1, Function0 clickaction2, int i) {
        kind = 6;
        $uiState = visiterecue;
        $callbacks = flag;
        $action$delegate = function1;
        $focusManager = clickaction;
        $response = clickaction1;
        $onCallbackChange = clickaction2;
        $$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj1).intValue();
                // Sets bit 0 of the saved flags and lets updateChangedFlags rewrite them for the
                // restart call; every branch repeats this step.
                int i = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                SearchField.Content((String) $uiState, (Function1) $action$delegate, $callbacks, (String) $response, (Long) $onCallbackChange, (Function0) $focusManager, composer, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj1).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                TextFieldContent.Content((String) $uiState, (String) $response, $callbacks, (String) $onCallbackChange, (Function1) $action$delegate, (Function0) $focusManager, composer2, i2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj1).intValue();
                int i3 = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                screens.ExpressScreen.Content((app.transfer.ExpressUiState) $response, (app.transfer.ExpressViewModel) $action$delegate, $callbacks, (String) $uiState, (Function0) $focusManager, (Function0) $onCallbackChange, composer3, i3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj1).intValue();
                int i4 = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                app.ui.composables.SignatureBottomSheet.Content((SignatureState) $response, $callbacks, (String) $uiState, (Function0) $focusManager, (Function1) $action$delegate, (Function0) $onCallbackChange, composer4, i4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj1).intValue();
                int i5 = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                app.ui.composables.RideLabelContent.ListContent((List) $response, $callbacks, (String) $uiState, (Function0) $focusManager, (Function0) $onCallbackChange, (Function1) $action$delegate, composer5, i5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj1).intValue();
                int i6 = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                app.ui.composables.RideLabelContent.StateContent((RideLabelState) $response, $callbacks, (String) $uiState, (Function0) $focusManager, (Function1) $action$delegate, (Function0) $onCallbackChange, composer6, i6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj1).intValue();
                int i7 = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                VisiteRecueContent.Content((VisiteRecue) $uiState, $callbacks, (Function1) $action$delegate, (Function0) $focusManager, (Function0) $response, (Function0) $onCallbackChange, composer7, i7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj1).intValue();
                int i8 = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                // Kind 7 uses the generic layout, so here $onCallbackChange holds the ListingState
                // rather than a callback.
                app.coroutines.ReservationSejourScreen.Content((LitigeSejour) $uiState, (ReservationSejour) $response, $callbacks, (app.feature.immobilier.ListingState) $onCallbackChange, (Function1) $action$delegate, (Function0) $focusManager, composer8, i8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj1).getClass();
                int i9 = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                widgets.ButtonColors buttoncolors = (widgets.ButtonColors) $onCallbackChange;
                ComposableLambda composablelambda = (ComposableLambda) $focusManager;
                layout.ContentBox.Content($callbacks, (PaddingValues) $uiState, (Function3) $response, (Modifier) $action$delegate, buttoncolors, composablelambda, composer9, i9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj1).getClass();
                int i10 = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                Function1 function1 = (Function1) $onCallbackChange;
                chat.ChatCallbacks chatcallbacks = (chat.ChatCallbacks) $focusManager;
                chatui.ChatBubbleContent.Content((chatdata.ChatItem) $uiState, $callbacks, (Modifier) $response, (Function1) $action$delegate, function1, chatcallbacks, composer10, i10);
                return Unit.INSTANCE;
            default:
                Composer composer11 = (Composer) obj;
                ((Integer) obj1).intValue();
                int i11 = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                app.chat.screens.MessageBubble.Content((String) $uiState, (Function1) $action$delegate, (Message) $response, (Function0) $focusManager, (Function0) $onCallbackChange, $callbacks, composer11, i11);
                return Unit.INSTANCE;
        }
    }
}
