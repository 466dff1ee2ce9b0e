/*
 * Holds every argument of one inputField call and replays that exact call when invoked with a
 * composer. The same callbacks, keyboard type, line settings, prefix, enabled flag and trailing
 * icon are passed again. The two changed masks and the defaults mask are stored as given and
 * handed back with the call.
 */
package inscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InputFieldLambda implements Function2 {
    public final String $value;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final String $label;
    public final Function1 $onValueChange;
    public final Function0 $onDone;
    public final String $supportingText;
    public final Modifier $modifier;
    public final int $keyboardType;
    public final int $maxLines;
    public final boolean $singleLine;
    public final String $prefix;
    public final boolean $enabled;
    public final Function2 $trailingIcon;

    /**
     * Each parameter is stored in the position invoke passes it to inputField, so the position
     * decides its meaning, not the name. The step screens pass state.code or state.phone in the
     * first position, which this class stores as $label.
     */
    public InputFieldLambda(String label, Function1 onValueChange, String supportingText, Modifier modifier, String value, int keyboardType, int maxLines, boolean singleLine, String prefix, boolean enabled, Function0 onDone, Function2 trailingIcon, int changed, int changed1, int defaults) {
        this.$label = label;
        this.$onValueChange = onValueChange;
        this.$supportingText = supportingText;
        this.$modifier = modifier;
        this.$value = value;
        this.$keyboardType = keyboardType;
        this.$maxLines = maxLines;
        this.$singleLine = singleLine;
        this.$prefix = prefix;
        this.$enabled = enabled;
        this.$onDone = onDone;
        this.$trailingIcon = trailingIcon;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object v) {
        Composer composer2 = (Composer) composer;
        ((Integer) v).intValue();
        String label = this.$label;
        Function1 onValueChange = this.$onValueChange;
        String supportingText = this.$supportingText;
        Modifier modifier = this.$modifier;
        String value = this.$value;
        int keyboardType = this.$keyboardType;
        int maxLines = this.$maxLines;
        boolean singleLine = this.$singleLine;
        String prefix = this.$prefix;
        boolean enabled = this.$enabled;
        Function0 onDone = this.$onDone;
        // Only the first changed mask gets its lowest bit set. The second goes through
        // updateChangedFlags without it, and the defaults mask is passed exactly as stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        Function2 trailingIcon = this.$trailingIcon;
        int defaults = this.$$default;
        // The argument order matches the constructor's, so a new inputField parameter needs a
        // field, a constructor slot and a position here.
        InscriptionComposablesKt.inputField(label, onValueChange, supportingText, modifier, value, keyboardType, maxLines, singleLine, prefix, enabled, onDone, trailingIcon, composer2, changed, changed1, defaults);
        return Unit.INSTANCE;
    }
}
