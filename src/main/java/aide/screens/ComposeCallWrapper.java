/*
 * Re-runs one composable call with the arguments it was first given, serving as the block a
 * restart scope invokes on recomposition. A constructor stores the arguments in generic slots and
 * sets switchingField. invoke then casts the slots back and forwards them, with the stored flags,
 * to AideButton, IconSection, TextCallbackItem, ErrorMessage or LivreCard. Which slot a value
 * lands in depends on the constructor, so a value of the wrong type fails with a
 * ClassCastException only when invoke runs.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.components.ErrorMessageKt;

import com.brivaro.app.data.livres.LivreCarte;

import kotlin.jvm.functions.Function1;

import livres.LivreCardKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Recompose callback that calls one of several composables again, chosen by switchingField. */
public final class ComposeCallWrapper implements Function2 {

    public final String label;
    public final int changed;
    public final int defaults;
    /**
     * The three slots hold different types depending on the target: first is a Modifier for
     * IconSection but a LivreCarte for LivreCard.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function action;
    public final int switchingField;

    /**
     * Only this constructor takes switchingField as an argument, and only it can reach case 0 or
     * the default. Any value outside 0 to 3 selects LivreCard.
     */
    public ComposeCallWrapper(Object first, String label, Object second, Object third, Function0 action, int changed, int defaults, int switchingField) {
        this.switchingField = switchingField;
        this.first = first;
        this.label = label;
        this.second = second;
        this.third = third;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes the target to ErrorMessage, case 3.
     */
    public ComposeCallWrapper(String label, Function0 action, Modifier first, ImageVector third, String second, int changed, int defaults) {
        this.switchingField = 3;
        this.label = label;
        this.action = action;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes the target to IconSection, case 1.
     */
    public ComposeCallWrapper(String label, Modifier first, ImageVector third, String second, Function3 action, int changed, int defaults) {
        this.switchingField = 1;
        this.label = label;
        this.first = first;
        this.third = third;
        this.second = second;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes the target to TextCallbackItem, case 2. The three strings are forwarded in the order
     * second, third, first, the same order in which they are passed here.
     */
    public ComposeCallWrapper(String label, String second, String third, String first, Function1 action, int changed, int defaults) {
        this.switchingField = 2;
        this.label = label;
        this.second = second;
        this.third = third;
        this.first = first;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchingField) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing 1 sets the lowest bit before updateChangedFlags adjusts the flags, and
                // Compose reads that bit as a forced recomposition, so the call runs again instead
                // of skipping. For example, changed 4 becomes 5.
                AideButtonKt.AideButton((InfoLevel) this.first, this.label, (String) this.second, (String) this.third, (Function0) this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AideSectionHelpers.IconSection(this.label, (Modifier) this.first, (ImageVector) this.third, (String) this.second, (Function3) this.action, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                AideSectionHelpers.TextCallbackItem(this.label, (String) this.second, (String) this.third, (String) this.first, (Function1) this.action, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                ErrorMessageKt.ErrorMessage(this.label, (Function0) this.action, (Modifier) this.first, (ImageVector) this.third, (String) this.second, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                // The default case casts third to Double and second to Modifier, so it relies on
                // the slots being filled by the generic constructor.
                LivreCardKt.LivreCard((LivreCarte) this.first, this.label, (Modifier) this.second, (Double) this.third, (Function0) this.action, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
