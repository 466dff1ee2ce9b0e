/*
 * Builds a no-argument callback that reads a shared state's current value and passes it to
 * onChange, converted according to kind. The value is passed as a plain string, as a trimmed
 * string or null, as an int, or as a Map.
 */
package app.agence.screens;

import app.items.IndexedItem;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class StateChangeCallback implements Function0 {
    public final Function1 onChange;
    public final MutableState state;
    public final int kind;

    public StateChangeCallback(Function1 onChange, MutableState state, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 onChange = this.onChange;
        State state = this.state;
        switch (this.kind) {
            case 0:
                onChange.invoke((String) state.getValue());
                return unit;
            case 1:
                onChange.invoke((String) state.getValue());
                return unit;
            case 2:
                // Blank input is passed on as null.
                String trimmed = StringsKt.trim((String) state.getValue()).toString();
                // Example: "  ab " arrives as "ab", while "   " trims to length 0 and arrives as
                // null.
                onChange.invoke(trimmed.length() == 0 ? null : trimmed);
                return unit;
            case 3:
                Set items = IndexedItem.items;
                // The state value is read as any Number and narrowed with intValue, so 3.9 arrives
                // as 3.
                onChange.invoke(((Number) state.getValue()).intValue());
                return unit;
            // Any kind other than 0 to 3, including a negative one, hands over the value cast to
            // Map.
            default:
                onChange.invoke((Map) state.getValue());
                return unit;
        }
    }
}
