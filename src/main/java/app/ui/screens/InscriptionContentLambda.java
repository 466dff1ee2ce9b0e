/*
 * Renders the registration screen as two nested Compose lambdas, chosen by an int tag. A non-zero
 * tag draws ThemedSurface around a remembered composable lambda, built from a tag-0 instance of
 * this class. Tag 0 creates eight saveable states and reads their current values into an
 * InscriptionFormState. It then builds the field setters and button actions, each remembered and
 * rebuilt only when the states or the captured ActiviteInscription it uses are replaced. It hands
 * the form state and all callbacks to InscriptionFormContent.show.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

import app.actions2.ScreenActions;
import app.evenements.creer.StateSetter;
import app.navigation.ActionLambda;
import app.theme.DefaultProvider;
import app.ui.carte.ActionInvoker;
import app.ui.composables.InscriptionFormContent;
import app.ui.composables.InscriptionFormState;
import app.ui.composables.ThemedSurface;

import com.brivaro.id.ActiviteInscription;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: ActiviteInscription.kt */
public final class InscriptionContentLambda implements Function2 {
    /**
     * Fixed at construction. The outer branch creates the inner instance with 0 itself, so a
     * caller needs only a non-zero tag to get the whole screen.
     */
    public final int index;
    /**
     * Captured by several callbacks. changedInstance compares it by identity, so passing a
     * different activity object rebuilds every callback that captures it.
     */
    public final ActiviteInscription inscription;

    /**
     * Stores the tag and the activity only. No composition work happens until invoke runs.
     */
    public InscriptionContentLambda(ActiviteInscription activiteInscription, int i) {
        this.index = i;
        this.inscription = activiteInscription;
    }

    /**
     * Compose calls this with the Composer as the first argument and the changed bitmask, boxed as
     * a Number, as the second. It returns Unit on every path.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Reused by every callback block below. Each assignment replaces the previous result
        // rather than adding to it.
        boolean zChanged;
        // index 0 is the inner form content, any other index the themed surface wrapping it
        switch (this.index) {
            case 0: {
                Composer composerX = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // When the low two bits equal 2, the caller reports that no input changed. If the
                // composer also allows skipping, the whole body is skipped and the previous output
                // is kept.
                if ((iIntValue & 3) == 2 && composerX.getSkipping()) {
                    composerX.skipToGroupEnd();
                } else {
                    // Trace start and end are paired and run only while a composition trace is
                    // active, so the skip branch emits neither.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(838250761, iIntValue, -1, "com.brivaro.id.ActiviteInscription.onCreate.<anonymous>.<anonymous> (ActiviteInscription.kt:78)");
                    }
                    // Each remembered value lives in its own replace group and is read back by
                    // position. Adding, removing or reordering these groups changes which cached
                    // object each position returns on later compositions.
                    composerX.startReplaceGroup(1014408499);
                    Object objRememberedValue = composerX.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // getEmpty marks a slot that was never written. The provider is therefore
                    // created on the first composition only and reused afterwards.
                    if (objRememberedValue == companion.getEmpty()) {
                        objRememberedValue = new DefaultProvider(5);
                        composerX.updateRememberedValue(objRememberedValue);
                    }
                    Function0 clickAction = (Function0) objRememberedValue;
                    composerX.endReplaceGroup();
                    // With no input keys, a null saver and a null key, rememberSaveable runs the
                    // cached initializer only when there is nothing to restore. The state then
                    // survives recomposition, and saved-state restoration through the default
                    // saver.
                    MutableState mutableStateRememberSaveable = RememberSaveableKt.rememberSaveable(new Object[0], (Saver<MutableState<Object>, Object>) null, (String) null, (Function0<MutableState<Object>>) clickAction, composerX, 3072, 6);
                    // States two to eight repeat the same pattern: a provider remembered in its
                    // own group, then rememberSaveable with that provider as the initializer. Only
                    // the provider argument differs.
                    composerX.startReplaceGroup(1014410643);
                    Object objRememberedValue2 = composerX.rememberedValue();
                    if (objRememberedValue2 == companion.getEmpty()) {
                        objRememberedValue2 = new DefaultProvider(10);
                        composerX.updateRememberedValue(objRememberedValue2);
                    }
                    Function0 clickAction2 = (Function0) objRememberedValue2;
                    composerX.endReplaceGroup();
                    MutableState mutableStateRememberSaveable2 = RememberSaveableKt.rememberSaveable(new Object[0], (Saver<MutableState<Object>, Object>) null, (String) null, (Function0<MutableState<Object>>) clickAction2, composerX, 3072, 6);
                    composerX.startReplaceGroup(1014412979);
                    Object objRememberedValue3 = composerX.rememberedValue();
                    if (objRememberedValue3 == companion.getEmpty()) {
                        objRememberedValue3 = new DefaultProvider(11);
                        composerX.updateRememberedValue(objRememberedValue3);
                    }
                    Function0 clickAction3 = (Function0) objRememberedValue3;
                    composerX.endReplaceGroup();
                    MutableState mutableStateRememberSaveable3 = RememberSaveableKt.rememberSaveable(new Object[0], (Saver<MutableState<Object>, Object>) null, (String) null, (Function0<MutableState<Object>>) clickAction3, composerX, 3072, 6);
                    composerX.startReplaceGroup(1014415315);
                    Object objRememberedValue4 = composerX.rememberedValue();
                    if (objRememberedValue4 == companion.getEmpty()) {
                        objRememberedValue4 = new DefaultProvider(12);
                        composerX.updateRememberedValue(objRememberedValue4);
                    }
                    Function0 clickAction4 = (Function0) objRememberedValue4;
                    composerX.endReplaceGroup();
                    MutableState mutableStateRememberSaveable4 = RememberSaveableKt.rememberSaveable(new Object[0], (Saver<MutableState<Object>, Object>) null, (String) null, (Function0<MutableState<Object>>) clickAction4, composerX, 3072, 6);
                    composerX.startReplaceGroup(1014426686);
                    Object objRememberedValue5 = composerX.rememberedValue();
                    if (objRememberedValue5 == companion.getEmpty()) {
                        objRememberedValue5 = new DefaultProvider(6);
                        composerX.updateRememberedValue(objRememberedValue5);
                    }
                    Function0 clickAction5 = (Function0) objRememberedValue5;
                    composerX.endReplaceGroup();
                    MutableState mutableStateRememberSaveable5 = RememberSaveableKt.rememberSaveable(new Object[0], (Saver<MutableState<Object>, Object>) null, (String) null, (Function0<MutableState<Object>>) clickAction5, composerX, 3072, 6);
                    composerX.startReplaceGroup(1014429395);
                    Object objRememberedValue6 = composerX.rememberedValue();
                    if (objRememberedValue6 == companion.getEmpty()) {
                        objRememberedValue6 = new DefaultProvider(7);
                        composerX.updateRememberedValue(objRememberedValue6);
                    }
                    Function0 clickAction6 = (Function0) objRememberedValue6;
                    composerX.endReplaceGroup();
                    MutableState mutableStateRememberSaveable6 = RememberSaveableKt.rememberSaveable(new Object[0], (Saver<MutableState<Object>, Object>) null, (String) null, (Function0<MutableState<Object>>) clickAction6, composerX, 3072, 6);
                    composerX.startReplaceGroup(1014431646);
                    Object objRememberedValue7 = composerX.rememberedValue();
                    if (objRememberedValue7 == companion.getEmpty()) {
                        objRememberedValue7 = new DefaultProvider(8);
                        composerX.updateRememberedValue(objRememberedValue7);
                    }
                    Function0 clickAction7 = (Function0) objRememberedValue7;
                    composerX.endReplaceGroup();
                    MutableState mutableStateRememberSaveable7 = RememberSaveableKt.rememberSaveable(new Object[0], (Saver<MutableState<Object>, Object>) null, (String) null, (Function0<MutableState<Object>>) clickAction7, composerX, 3072, 6);
                    composerX.startReplaceGroup(1014434262);
                    Object objRememberedValue8 = composerX.rememberedValue();
                    if (objRememberedValue8 == companion.getEmpty()) {
                        objRememberedValue8 = new DefaultProvider(9);
                        composerX.updateRememberedValue(objRememberedValue8);
                    }
                    Function0 clickAction8 = (Function0) objRememberedValue8;
                    composerX.endReplaceGroup();
                    MutableState mutableStateRememberSaveable8 = RememberSaveableKt.rememberSaveable(new Object[0], (Saver<MutableState<Object>, Object>) null, (String) null, (Function0<MutableState<Object>>) clickAction8, composerX, 3072, 6);
                    // The first seven values are cast to String and the eighth to Boolean. Each
                    // provider must therefore yield a state holding that type or null, or a
                    // ClassCastException is thrown here. The form state is rebuilt on every run of
                    // this body, so it always reflects the latest values.
                    InscriptionFormState inscriptionFormState = new InscriptionFormState((String) mutableStateRememberSaveable.getValue(), (String) mutableStateRememberSaveable2.getValue(), (String) mutableStateRememberSaveable3.getValue(), (String) mutableStateRememberSaveable4.getValue(), (String) mutableStateRememberSaveable5.getValue(), (String) mutableStateRememberSaveable6.getValue(), (String) mutableStateRememberSaveable7.getValue(), (Boolean) mutableStateRememberSaveable8.getValue());
                    composerX.startReplaceGroup(1014440908);
                    // changed records the state object and reports whether it differs from the
                    // last composition. The setter is rebuilt only when a different MutableState
                    // comes back, not when the state's value changes.
                    zChanged = composerX.changed(mutableStateRememberSaveable);
                    Object objRememberedValue9 = composerX.rememberedValue();
                    if (zChanged || objRememberedValue9 == companion.getEmpty()) {
                        // StateSetter wraps the first state. The setters below use tags 19 to 22
                        // with states two, three, five and six. States four, seven and eight get
                        // no setter of their own here.
                        objRememberedValue9 = new StateSetter(18, mutableStateRememberSaveable);
                        composerX.updateRememberedValue(objRememberedValue9);
                    }
                    Function1 function1 = (Function1) objRememberedValue9;
                    composerX.endReplaceGroup();
                    composerX.startReplaceGroup(1014442377);
                    zChanged = composerX.changed(mutableStateRememberSaveable2);
                    Object objRememberedValue10 = composerX.rememberedValue();
                    if (zChanged || objRememberedValue10 == companion.getEmpty()) {
                        objRememberedValue10 = new StateSetter(19, mutableStateRememberSaveable2);
                        composerX.updateRememberedValue(objRememberedValue10);
                    }
                    Function1 function12 = (Function1) objRememberedValue10;
                    composerX.endReplaceGroup();
                    composerX.startReplaceGroup(1014443951);
                    zChanged = composerX.changed(mutableStateRememberSaveable3);
                    Object objRememberedValue11 = composerX.rememberedValue();
                    if (zChanged || objRememberedValue11 == companion.getEmpty()) {
                        objRememberedValue11 = new StateSetter(20, mutableStateRememberSaveable3);
                        composerX.updateRememberedValue(objRememberedValue11);
                    }
                    Function1 function13 = (Function1) objRememberedValue11;
                    composerX.endReplaceGroup();
                    composerX.startReplaceGroup(1014445856);
                    ActiviteInscription activiteInscription = this.inscription;
                    // The non-short-circuit | makes both comparisons run every time. Each call
                    // records its value in the slot table, so using || could skip the second
                    // record and leave that slot out of step.
                    zChanged = composerX.changedInstance(activiteInscription) | composerX.changed(mutableStateRememberSaveable4);
                    Object objRememberedValue12 = composerX.rememberedValue();
                    if (zChanged || objRememberedValue12 == companion.getEmpty()) {
                        // Captures both the activity and the fourth state, which is why both are
                        // keys above.
                        objRememberedValue12 = new ActionInvoker(12, activiteInscription, mutableStateRememberSaveable4);
                        composerX.updateRememberedValue(objRememberedValue12);
                    }
                    Function0 clickAction9 = (Function0) objRememberedValue12;
                    composerX.endReplaceGroup();
                    composerX.startReplaceGroup(1014449995);
                    zChanged = composerX.changed(mutableStateRememberSaveable5);
                    Object objRememberedValue13 = composerX.rememberedValue();
                    if (zChanged || objRememberedValue13 == companion.getEmpty()) {
                        objRememberedValue13 = new StateSetter(21, mutableStateRememberSaveable5);
                        composerX.updateRememberedValue(objRememberedValue13);
                    }
                    Function1 function14 = (Function1) objRememberedValue13;
                    composerX.endReplaceGroup();
                    composerX.startReplaceGroup(1014451664);
                    zChanged = composerX.changed(mutableStateRememberSaveable6);
                    Object objRememberedValue14 = composerX.rememberedValue();
                    if (zChanged || objRememberedValue14 == companion.getEmpty()) {
                        objRememberedValue14 = new StateSetter(22, mutableStateRememberSaveable6);
                        composerX.updateRememberedValue(objRememberedValue14);
                    }
                    Function1 function15 = (Function1) objRememberedValue14;
                    composerX.endReplaceGroup();
                    composerX.startReplaceGroup(1014458741);
                    // Keyed on all eight states and the activity, matching every object that
                    // ScreenActions captures. The action is rebuilt if any one of them is
                    // replaced.
                    zChanged = composerX.changed(mutableStateRememberSaveable) | composerX.changedInstance(activiteInscription) | composerX.changed(mutableStateRememberSaveable2) | composerX.changed(mutableStateRememberSaveable3) | composerX.changed(mutableStateRememberSaveable4) | composerX.changed(mutableStateRememberSaveable5) | composerX.changed(mutableStateRememberSaveable6) | composerX.changed(mutableStateRememberSaveable7) | composerX.changed(mutableStateRememberSaveable8);
                    Object objRememberedValue15 = composerX.rememberedValue();
                    if (zChanged || objRememberedValue15 == companion.getEmpty()) {
                        objRememberedValue15 = new ScreenActions(activiteInscription, mutableStateRememberSaveable, mutableStateRememberSaveable2, mutableStateRememberSaveable3, mutableStateRememberSaveable4, mutableStateRememberSaveable5, mutableStateRememberSaveable6, mutableStateRememberSaveable7, mutableStateRememberSaveable8, 2);
                        composerX.updateRememberedValue(objRememberedValue15);
                    }
                    Function0 clickAction10 = (Function0) objRememberedValue15;
                    composerX.endReplaceGroup();
                    composerX.startReplaceGroup(1014453595);
                    zChanged = composerX.changedInstance(activiteInscription);
                    Object objRememberedValue16 = composerX.rememberedValue();
                    if (zChanged || objRememberedValue16 == companion.getEmpty()) {
                        // ActionLambda captures only the activity, with tag 27, matching the
                        // single key above.
                        objRememberedValue16 = new ActionLambda(activiteInscription, 27);
                        composerX.updateRememberedValue(objRememberedValue16);
                    }
                    Function0 clickActionNavigateAction = (Function0) objRememberedValue16;
                    composerX.endReplaceGroup();
                    // Arguments go in this order: the form state, three setters, the activity
                    // action, two more setters, the ScreenActions action, then the navigation
                    // action.
                    InscriptionFormContent.show(inscriptionFormState, function1, function12, function13, clickAction9, function14, function15, clickAction10, clickActionNavigateAction, composerX, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Unit is returned whether the body composed or skipped.
                return Unit.INSTANCE;
            }
            default: {
                // Covers every non-zero tag.
                Composer composerX2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) == 2 && composerX2.getSkipping()) {
                    composerX2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1471731623, iIntValue2, -1, "com.brivaro.id.ActiviteInscription.onCreate.<anonymous> (ActiviteInscription.kt:77)");
                    }
                    // rememberComposableLambda keeps one lambda instance under key 838250761, the
                    // same value the tag-0 branch traces with. It updates that instance's body
                    // with this new tag-0 object.
                    ThemedSurface.show(true, ComposableLambdaKt.rememberComposableLambda(838250761, true, new InscriptionContentLambda(this.inscription, 0), composerX2, 54), composerX2, 54, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
