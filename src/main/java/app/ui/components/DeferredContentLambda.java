/*
 * Holds the arguments of one composable call and replays that call when invoked with a Composer,
 * so the composable can run again with the same inputs. The first constructor captures a
 * TextComponents.StyledText call and sets kind to 1. The second captures a DatePickerField.TabRow
 * call and sets kind to 0, so kind is only ever 0 or 1. The items and onSelect fields are shared
 * slots whose types depend on kind: text and TextStyle for kind 1, a List and a Function1 for kind
 * 0.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.ui.carte.TextComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Lambdas de recomposition : rappellent un composable avec les arguments capturés.
 */
public final class DeferredContentLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final int changedExtra;
    /**
     * Holds a List for kind 0 and a String for kind 1; invoke casts it back according to kind.
     */
    public final Object items;
    public final Object onSelect;
    public final Modifier modifier;
    public final int count;
    public final long color;

    public DeferredContentLambda(String text, TextStyle textStyle, long color, Modifier modifier, int count, int changed, int changedExtra) {
        this.kind = 1;
        this.items = text;
        this.onSelect = textStyle;
        this.color = color;
        this.modifier = modifier;
        this.count = count;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    public DeferredContentLambda(int count, List list, Function1 onSelect, Modifier modifier, long color, int changed, int changedExtra) {
        this.kind = 0;
        this.count = count;
        this.items = list;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags int passed to invoke is unboxed and discarded. Each branch ORs 1 into the
        // captured changed value before updateChangedFlags, so a captured 6 becomes 7, while
        // changedExtra is forwarded unchanged.
        switch (this.kind) {
            case 0:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DatePickerField.TabRow(this.count, (List) this.items, (Function1) this.onSelect, this.modifier, this.color, composer, updatedFlags, this.changedExtra);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text = (String) this.items;
                int textCount = this.count;
                int extra = this.changedExtra;
                TextComponents.StyledText(text, (TextStyle) this.onSelect, this.color, this.modifier, textCount, composer, updatedFlags2, extra);
                return Unit.INSTANCE;
        }
    }
}
