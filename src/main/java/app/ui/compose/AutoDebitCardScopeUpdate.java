/*
 * Restarts one of four composables for a recompose scope. Each constructor stores its arguments in
 * shared, mostly Object-typed fields and sets variant. invoke casts the fields back and calls
 * BadgeScreens.StateButton, DiasporaDemandForm.Form, CarteIntelligenteKt.CarteIntelligente or
 * AideSectionHelpers.SectionList. What a field really holds depends on which constructor ran, so
 * the casts in each branch only hold for instances built by the matching constructor; any other
 * combination fails with a ClassCastException.
 */
package app.ui.compose;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.mapping.DiasporaDemandForm;
import app.models.ActionModel;
import app.ui.carte.CarteIntelligenteKt;
import paymentsheet.ui.AideSectionHelpers;
import app.payment2.ListModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AutoDebitCardScopeUpdate implements Function2 {
    // Selects which composable invoke() restarts.
    public final int variant;
    /**
     * Declared as Function so it can hold a Function0 in variants 0, 1 and 2 and the Function1
     * selection handler in variant 3.
     */
    public final Function action;
    public final boolean enabled;
    public final Object modifier;
    public final Object label;
    public final Object text;
    public final Object icon;
    public final Object padding;
    public final Object content;
    /**
     * In variants 0 to 2 this holds the changed flags; in variant 3 it holds the list index, and
     * extraFlags holds the changed flags instead.
     */
    public final int flags;
    public final int extraFlags;

    /**
     * Variant 2 (CarteIntelligente): content keeps the ComposableLambda slot and padding keeps the
     * PaddingValues, matching the casts in case 2.
     */
    public AutoDebitCardScopeUpdate(Modifier modifier, Function0 action, String label, String text, ImageVector icon, boolean enabled, PaddingValues padding, ComposableLambda content, int flags, int extraFlags) {
        this.variant = 2;
        this.modifier = modifier;
        this.action = action;
        this.label = label;
        this.text = text;
        this.icon = icon;
        this.enabled = enabled;
        this.padding = padding;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Variant 1 (Form): the five String parameters fill label, modifier, text, icon and padding,
     * and content keeps the Function1 that invoke passes on as the change handler.
     */
    public AutoDebitCardScopeUpdate(String label, String modifier, boolean enabled, String text, String icon, String padding, Function0 action, Function1 content, int flags, int extraFlags) {
        this.variant = 1;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = text;
        this.icon = icon;
        this.padding = padding;
        this.action = action;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Variant 3 (SectionList): fields are reused by position, not by name. For example, items goes
     * to label, listModel to text, actionModel to icon, onAction to padding and listState to
     * content.
     */
    public AutoDebitCardScopeUpdate(List items, int index, boolean enabled, ListModel listModel, Function1 onSelect, ActionModel actionModel, Modifier modifier, Function1 onAction, LazyListState listState, int changed) {
        this.variant = 3;
        this.label = items;
        this.flags = index;
        this.enabled = enabled;
        this.text = listModel;
        this.action = onSelect;
        this.icon = actionModel;
        this.modifier = modifier;
        this.padding = onAction;
        this.content = listState;
        this.extraFlags = changed;
    }

    /**
     * Variant 0 (StateButton): text holds the ProcessingState, icon the second Function0, and
     * padding and content the start and end icon Integers, which are passed on as they are, null
     * included.
     */
    public AutoDebitCardScopeUpdate(Modifier modifier, String label, ProcessingState state, Function0 action, boolean enabled, Function0 secondAction, Integer startIcon, Integer endIcon, int flags, int extraFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.label = label;
        this.text = state;
        this.action = action;
        this.enabled = enabled;
        this.icon = secondAction;
        this.padding = startIcon;
        this.content = endIcon;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing 1 sets the lowest changed bit so the restarted call runs instead of
                // skipping; extraFlags is passed through unchanged as the final argument.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Integer endIcon = (Integer) this.content;
                int extra = this.extraFlags;
                BadgeScreens.StateButton((Modifier) this.modifier, (String) this.label, (ProcessingState) this.text, (Function0) this.action, this.enabled, (Function0) this.icon, (Integer) this.padding, endIcon, composer, iUpdateChangedFlags, extra);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 onChange = (Function1) this.content;
                int extra2 = this.extraFlags;
                DiasporaDemandForm.Form((String) this.label, (String) this.modifier, this.enabled, (String) this.text, (String) this.icon, (String) this.padding, (Function0) this.action, onChange, composer2, iUpdateChangedFlags2, extra2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposableLambda composableContent = (ComposableLambda) this.content;
                int extra3 = this.extraFlags;
                CarteIntelligenteKt.CarteIntelligente((Modifier) this.modifier, (Function0) this.action, (String) this.label, (String) this.text, (ImageVector) this.icon, this.enabled, (PaddingValues) this.padding, composableContent, composer3, iUpdateChangedFlags3, extra3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                // The changed bits for SectionList come from extraFlags here, because flags
                // carries the list index passed as the second argument; SectionList takes no
                // second flags value.
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1);
                Function1 onAction = (Function1) this.padding;
                LazyListState listState = (LazyListState) this.content;
                AideSectionHelpers.SectionList((List) this.label, this.flags, this.enabled, (ListModel) this.text, (Function1) this.action, (ActionModel) this.icon, (Modifier) this.modifier, onAction, listState, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
