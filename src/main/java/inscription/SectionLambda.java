/*
 * Replays one of three composables from one shared set of captured slots. Kind 0 calls
 * titledSection, kind 1 calls MessageComposables.messageAction and any other kind calls
 * DatePickerField.choiceField. The three Object fields hold a different type for each kind and are
 * cast at the call, so their contents must match the kind set at construction or the cast throws
 * ClassCastException.
 */
package inscription;

import app.ui.components.DatePickerField;
import app.ui.compose.MessageComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int kind;
    public final int number;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final int defaults;

    /**
     * This general constructor takes kind last; kind decides how first, second and third are cast
     * in invoke.
     */
    public SectionLambda(int number, Object first, Object second, Object third, int changed, int defaults, int kind) {
        this.kind = kind;
        this.number = number;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * This constructor builds kind 0 only. Its two strings and its ComposableLambda are exactly
     * the types the kind 0 branch casts to.
     */
    public SectionLambda(String first, String second, int number, ComposableLambda third, int changed, int defaults) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object v) {
        switch (this.kind) {
            case 0:
                Composer composer1 = (Composer) composer;
                ((Integer) v).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaults1 = this.defaults;
                // Kind 0 expects first and second as String and third as ComposableLambda; number
                // goes third in this call.
                InscriptionComposablesKt.titledSection((String) this.first, (String) this.second, this.number, (ComposableLambda) this.third, composer1, updateChangedFlags, defaults1);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composer;
                ((Integer) v).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaults2 = this.defaults;
                // Kind 1 expects first as String, second as Modifier and third as Function0, and
                // number goes first in the call.
                MessageComposables.messageAction(this.number, (String) this.first, (Modifier) this.second, (Function0) this.third, composer2, updateChangedFlags2, defaults2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) v).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaults3 = this.defaults;
                // Other kinds expect first as a List, second as Function1 and third as Modifier;
                // number goes first here too.
                DatePickerField.choiceField(this.number, (List) this.first, (Function1) this.second, (Modifier) this.third, composer3, updateChangedFlags3, defaults3);
                return Unit.INSTANCE;
        }
    }
}
