/*
 * Wraps one call to a labelled composable in a two-argument function so the call can be run again
 * later with a Composer. The kind value chosen at construction decides which composable invoke
 * calls. Every branch passes the same captured content callback, the label and change bits derived
 * from the stored ones. The caller supplies a Composer and an Integer on each invoke; only the
 * Composer reaches the composable, while the Integer is unboxed and dropped.
 */
package app.agence.screens;

import aide.screens.ActionButtonKt;
import aide.screens.ListHolder;
import aide.screens.SettingsScreens;
import app.cart.CarteModuleKt;
import app.chat.screens.MessageBubble;
import app.ui.common.LabeledActions;
import app.ui.components.ScreenScaffold;
import app.ui.composables.ActionComponents;
import app.ui.composables.InscriptionFormContent;
import app.ui.composables.ListFooterItem;
import app.ui.composables.SectionContent;
import app.ui.composables.SwapFormContent;
import epargne.ui.EpargneDetailCard;
import inscription.InscriptionComposablesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for one composable call; every field is final and set once in a constructor,
 * so each invoke repeats the same call with only the Composer varying.
 */
public final class DispatchingContent implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * Text handed unchanged to the chosen composable as its last argument.
     */
    public final String label;
    /**
     * Callback with no arguments, passed through to the composable; this class never calls it
     * itself.
     */
    public final Function0 content;
    /**
     * Change bits recorded when the call was set up; invoke ORs in the low bit and runs the result
     * through updateChangedFlags before each call, leaving this field untouched.
     */
    public final int changedBits;

    /**
     * Takes its arguments as bits, kind, content, label, an order that differs from the composable
     * calls, which take flags, content, composer, label.
     */
    public DispatchingContent(int changedBits, int kind, Function0 content, String label) {
        this.kind = kind;
        this.label = label;
        this.content = content;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind to 9, so an instance built with this constructor always renders
     * ScreenScaffold.ScaffoldContent.
     */
    public DispatchingContent(int changedBits, Function0 content, String label) {
        this.kind = 9;
        this.content = content;
        this.label = label;
        this.changedBits = changedBits;
    }

    /**
     * Casts the first argument to Composer and the second to Integer, switches on kind and returns
     * Unit after the one composable call; a first argument of another type throws
     * ClassCastException, and a null second argument throws NullPointerException when it is
     * unboxed.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        int kindValue = kind;
        Composer composer = (Composer) o;
        Integer number = (Integer) o1;
        switch (kindValue) {
            case 0:
                {
                    // The unboxed value is discarded; beyond this null check the Integer argument
                    // has no effect on the call.
                    number.intValue();
                    // Example: with changedBits 4, changedBits | 1 gives 5, and 5 is what
                    // updateChangedFlags receives; every branch uses the same formula.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    // Kind 0 renders SearchField2.SearchButton; each branch passes flags, content,
                    // composer and label in that order.
                    SearchField2.SearchButton(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    LabeledActions.LabeledAction(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    ListHolder.ListAction(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    SettingsScreens.SettingsItem(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    ActionButtonKt.ActionButton(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    InscriptionComposablesKt.InscriptionButton(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    CarteModuleKt.LigneErreur(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    EpargneDetailCard.EpargneCard(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            // Kinds 7 and 8 both call EpargneDetailCard.EpargneCard with identical arguments, so
            // the two values render the same thing.
            case 8:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    EpargneDetailCard.EpargneCard(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            // Kind 9, the value the three-argument constructor sets, goes to
            // ScreenScaffold.ScaffoldContent; the flags are computed inline here, with the same
            // formula as the other branches.
            case 9:
                {
                    number.intValue();
                    ScreenScaffold.ScaffoldContent(RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), this.content, composer, this.label);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    ActionComponents.ActionRow(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    ActionComponents.ActionItem(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    ActionComponents.ActionLink(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    ListFooterItem.FooterItem(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    InscriptionFormContent.FormContent(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    SwapFormContent.SwapForm(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    SectionContent.Section(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
            // Any kind not matched above, such as 17 or -1, falls through to MessageBubble.Bubble
            // instead of failing, so an out-of-range kind still renders something.
            default:
                {
                    number.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    String label = this.label;
                    MessageBubble.Bubble(updateChangedFlags, this.content, composer, label);
                    return Unit.INSTANCE;
                }
        }
    }
}
