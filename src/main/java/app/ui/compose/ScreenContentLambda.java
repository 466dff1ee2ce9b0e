/*
 * Supplies composable content for two screens, selected by variant. Variant 0 forwards the
 * captured values to AddressComposables.Screen, adding a content value read from state and two
 * remembered callbacks. Variant 1 reads the current results, search query and message from
 * MutableStates and remembers one callback per action, each rebuilt when a state it captures
 * changes. It hands these, with the list, to CarteScreen.Content. What a field holds depends on
 * the constructor, and invoke casts it back according to variant.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.composables.CarteItemContent;

import app.cart.CarteScreen;
import app.cart.CommandeScreenLambda;

import app.math.AddressComposables;

import app.maps.CarteRepository;
import app.maps.GeoPoint;

import app.actions2.ActionLambda;
import app.actions2.CounterAction;

import app.navigation.ContentTaskContext;

import app.ui.screenmodel.StateSetterLambda;

import app.ui.composables.ComposeStateHelper;

import app.ui.slot.ComposeSlot;

import evralin.screens.ScreenActionLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import cafe.adriel.voyager.navigator.Navigator;

import com.brivaro.app.data.cartemodule.UniversCarte;
import com.brivaro.app.domain.common.PointGeographique;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function2 {
    /**
     * 0 for the values handed over by LinkContentLambda and 1 for the CarteScreen content;
     * invoke's default branch handles every value other than 0.
     */
    public final int variant;
    public final Object car;
    public final Object selectedItem;
    public final Object query;
    public final Object location;
    public final Object point;
    public final Object counter;
    public final Object callbacks;
    public final Object flag;
    public final Object navigator;
    public final Object repository;
    public final Object results;
    public final Object message;
    public final Object stepState;
    /**
     * The only field with a concrete type. In variant 0 it holds the MutableState whose value is
     * the Function3 content; in variant 1 it holds the state given to the search handler.
     */
    public final MutableState state;

    /**
     * Variant 0 keeps the parameters in fields whose names do not match them: car holds the
     * Modifier, selectedItem the ContentTaskContext, query the LinkAccountState, location the
     * ComposeSlot, point onClick, counter the content lambda and callbacks onDismiss. flag and
     * navigator hold the primary and secondary actions, repository holds onChange, results and
     * message hold the dismiss and state actions, and stepState holds the CarteItemContent.
     */
    public ScreenContentLambda(Modifier modifier, ContentTaskContext contentTaskContext, LinkAccountState linkAccountState, ComposeSlot composeSlot, Function1 onClick, Function2 contentLambda, Function1 onDismiss, Function0 primaryAction, Function0 secondaryAction, Function1 onChange, Function0 dismissAction, Function0 stateAction, CarteItemContent carteItemContent, MutableState sheetContent) {
        this.variant = 0;
        this.car = modifier;
        this.selectedItem = contentTaskContext;
        this.query = linkAccountState;
        this.location = composeSlot;
        this.point = onClick;
        this.counter = contentLambda;
        this.callbacks = onDismiss;
        this.flag = primaryAction;
        this.navigator = secondaryAction;
        this.repository = onChange;
        this.results = dismissAction;
        this.message = stateAction;
        this.stepState = carteItemContent;
        this.state = sheetContent;
    }

    /**
     * Variant 1 stores most values under matching names, except point, which holds the
     * PointGeographique, and callbacks, which holds the GeoPoint.
     */
    public ScreenContentLambda(UniversCarte universCarte, MutableState state, MutableState selectedItem, MutableState query, MutableState location, PointGeographique pointGeographique, GeoPoint geoPoint, CarteRepository carteRepository, MutableLongState counter, MutableState flag, Navigator navigator, MutableState results, MutableState message, MutableIntState stepState) {
        this.variant = 1;
        this.car = universCarte;
        this.state = state;
        this.selectedItem = selectedItem;
        this.query = query;
        this.location = location;
        this.point = pointGeographique;
        this.callbacks = geoPoint;
        this.repository = carteRepository;
        this.counter = counter;
        this.flag = flag;
        this.navigator = navigator;
        this.results = results;
        this.message = message;
        this.stepState = stepState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // Skips the body when the low two bits of the changed value equal 2 and the
                // composer allows skipping.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-585057695, iIntValue, -1, "com.stripe.android.link.ui.FullScreenContent.<anonymous>.<anonymous> (FullScreenContent.kt:76)");
                    }
                    MutableState mutableState = this.state;
                    // Reading the state value inside this scope makes it recompose whenever the
                    // stored Function3 changes.
                    Function3 content = (Function3) mutableState.getValue();
                    composer.startReplaceGroup(-645239907);
                    // Created on the first composition only, since it has no keys;
                    // SearchTextHandler is given the MutableState object itself, not its current
                    // value.
                    Object objRememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (objRememberedValue == companion.getEmpty()) {
                        objRememberedValue = new SearchTextHandler(0, mutableState);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    Function1 contentSetter = (Function1) objRememberedValue;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-645235667);
                    ComposeSlot slot = (ComposeSlot) this.location;
                    // changedInstance compares by identity, so a different ComposeSlot instance
                    // produces a new InscriptionStep, while the same instance keeps the remembered
                    // one.
                    boolean zChangedInstance = composer.changedInstance(slot);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChangedInstance || objRememberedValue2 == companion.getEmpty()) {
                        objRememberedValue2 = new InscriptionStep(slot, null);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    Function1 slotCallback = (Function1) objRememberedValue2;
                    composer.endReplaceGroup();
                    ContentTaskContext contentTaskContext = (ContentTaskContext) this.selectedItem;
                    // Besides the captured values, Screen receives the current content, its setter
                    // and the slot callback built above.
                    AddressComposables.Screen((Modifier) this.car, contentTaskContext, (LinkAccountState) this.query, content, contentSetter, slotCallback, (Function1) this.point, (Function2) this.counter, (Function1) this.callbacks, (Function0) this.flag, (Function0) this.navigator, (Function1) this.repository, (Function0) this.results, (Function0) this.message, (CarteItemContent) this.stepState, composer, 24576, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-386951995, iIntValue2, -1, "com.sampleapp.app.feature.cartemodule.SuperCarte.<anonymous>.<anonymous> (SuperCarteScreen.kt:287)");
                    }
                    // results, query and message are read here, so this scope recomposes when any
                    // of them changes.
                    List list = (List) ((MutableState) this.results).getValue();
                    UniversCarte universCarte = (UniversCarte) this.car;
                    // The key passed to the screen is null when no UniversCarte was given.
                    String cle = universCarte != null ? universCarte.getCle() : null;
                    MutableState queryState = (MutableState) this.query;
                    String queryValue = (String) queryState.getValue();
                    String messageValue = (String) ((MutableState) this.message).getValue();
                    composer2.startReplaceGroup(1305112089);
                    MutableState stateHolder = this.state;
                    // changed compares stateHolder against the value stored in the slot table; a
                    // different state object yields a new SearchTextHandler.
                    boolean zChanged = composer2.changed(stateHolder);
                    Object objRememberedValue3 = composer2.rememberedValue();
                    if (zChanged || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new SearchTextHandler(7, stateHolder);
                        composer2.updateRememberedValue(objRememberedValue3);
                    }
                    Function1 searchHandler = (Function1) objRememberedValue3;
                    composer2.endReplaceGroup();
                    composer2.startReplaceGroup(1305114824);
                    MutableState selectedState = (MutableState) this.selectedItem;
                    // Uses single | rather than || so every changed call runs. Each call reads and
                    // updates its own slot, and skipping one would shift the slots read by the
                    // rest; the later key lists follow the same rule.
                    boolean zChanged2 = composer2.changed(selectedState) | composer2.changed(queryState);
                    Object objRememberedValue4 = composer2.rememberedValue();
                    if (zChanged2 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                        objRememberedValue4 = new StateSetterLambda(selectedState, queryState, 4);
                        composer2.updateRememberedValue(objRememberedValue4);
                    }
                    Function1 stateSetter = (Function1) objRememberedValue4;
                    composer2.endReplaceGroup();
                    composer2.startReplaceGroup(1305117537);
                    MutableState locationState = (MutableState) this.location;
                    // The point action is rebuilt when any of the eight values it captures
                    // changes: the location, query, selected, counter and flag states, the
                    // PointGeographique, the GeoPoint and the repository.
                    boolean zChanged3 = composer2.changed(locationState) | composer2.changed(queryState) | composer2.changed(selectedState) | composer2.changed((PointGeographique) this.point) | composer2.changed((GeoPoint) this.callbacks);
                    CarteRepository repository = (CarteRepository) this.repository;
                    boolean zChanged4 = zChanged3 | composer2.changed(repository);
                    MutableLongState counterState = (MutableLongState) this.counter;
                    boolean zChanged5 = zChanged4 | composer2.changed(counterState);
                    MutableState flagState = (MutableState) this.flag;
                    boolean zChanged6 = zChanged5 | composer2.changed(flagState);
                    Object objRememberedValue5 = composer2.rememberedValue();
                    if (zChanged6 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                        PointGeographique pointGeographique = (PointGeographique) this.point;
                        GeoPoint geoPoint = (GeoPoint) this.callbacks;
                        CarteRepository carteRepository = (CarteRepository) this.repository;
                        MutableLongState mutableLongState = (MutableLongState) this.counter;
                        ActionLambda actionLambda = new ActionLambda(pointGeographique, geoPoint, carteRepository, queryState, locationState, selectedState, mutableLongState, flagState);
                        composer2.updateRememberedValue(actionLambda);
                        objRememberedValue5 = actionLambda;
                    }
                    Function0 pointAction = (Function0) objRememberedValue5;
                    composer2.endReplaceGroup();
                    composer2.startReplaceGroup(1305137262);
                    // The keys match the four values ScreenActionLambda captures, so the
                    // remembered action holds the current repository and states.
                    boolean zChanged7 = composer2.changed(queryState) | composer2.changed(locationState) | composer2.changed(selectedState) | composer2.changed(repository);
                    Object objRememberedValue6 = composer2.rememberedValue();
                    if (zChanged7 || objRememberedValue6 == Composer.Companion.getEmpty()) {
                        ScreenActionLambda screenActionLambda = new ScreenActionLambda((Object) repository, (Object) queryState, (Object) locationState, (Object) selectedState, 7);
                        composer2.updateRememberedValue(screenActionLambda);
                        objRememberedValue6 = screenActionLambda;
                    }
                    Function0 screenAction = (Function0) objRememberedValue6;
                    // counterAction has no keys: it is built only when the slot value returned by
                    // ComposeStateHelper.switchGroup for key 1305156504 is empty, so it keeps the
                    // stepState seen on that composition.
                    Object objRememberedValue7 = ComposeStateHelper.switchGroup(composer2, 1305156504);
                    Composer.Companion companion2 = Composer.Companion;
                    if (objRememberedValue7 == companion2.getEmpty()) {
                        MutableIntState mutableIntState = (MutableIntState) this.stepState;
                        objRememberedValue7 = new CounterAction(mutableIntState, 2);
                        composer2.updateRememberedValue(objRememberedValue7);
                    }
                    Function0 counterAction = (Function0) objRememberedValue7;
                    composer2.endReplaceGroup();
                    composer2.startReplaceGroup(1305142653);
                    // The navigator is compared by instance and the other six keys with changed; a
                    // new navigator or any changed key rebuilds the CommandeScreenLambda.
                    boolean zChanged8 = composer2.changed(repository) | composer2.changed(selectedState) | composer2.changed(queryState) | composer2.changed(locationState) | composer2.changed(counterState) | composer2.changed(flagState) | composer2.changedInstance((Navigator) this.navigator);
                    Object objRememberedValue8 = composer2.rememberedValue();
                    if (zChanged8 || objRememberedValue8 == companion2.getEmpty()) {
                        MutableLongState mutableLongState2 = (MutableLongState) this.counter;
                        CarteRepository carteRepository2 = (CarteRepository) this.repository;
                        Navigator navigator = (Navigator) this.navigator;
                        objRememberedValue8 = new CommandeScreenLambda(carteRepository2, selectedState, queryState, locationState, mutableLongState2, flagState, navigator);
                        composer2.updateRememberedValue(objRememberedValue8);
                    }
                    Function1 commandeCallback = (Function1) objRememberedValue8;
                    composer2.endReplaceGroup();
                    // The list, key, query and message are the values read at the top of this
                    // branch; the repository is passed directly as well as inside the callbacks.
                    CarteScreen.Content(list, cle, searchHandler, queryValue, stateSetter, pointAction, screenAction, messageValue, counterAction, (CarteRepository) this.repository, commandeCallback, composer2, 100663296, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
