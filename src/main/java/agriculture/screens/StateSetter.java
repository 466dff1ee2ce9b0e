/*
 * Click callback that writes a captured int into a Compose MutableState. Every kind except 2
 * stores the value directly. Kind 2 only moves the state forward past the captured value.
 */
package agriculture.screens;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mission.MissionScreens;

public final class StateSetter implements Function0 {
    public final int kind;
    public final int $value;
    public final MutableState $value$delegate;

    public StateSetter(int value, MutableState valueDelegate, int kind) {
        this.kind = kind;
        this.$value = value;
        this.$value$delegate = valueDelegate;
    }

    // kind selects how the captured value is written to the state
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.$value$delegate;
        int value = this.$value;
        switch (this.kind) {
            case 0:
                state.setValue(value);
                return unit;
            case 1:
                state.setValue(value);
                return unit;
            case 2:
                // Kind 2 only raises the state, which must hold a Number. With a captured value of
                // 3, a state of 2 or 3 becomes 4, while a state of 5 stays 5.
                if (((Number) state.getValue()).intValue() <= value) {
                    value++;
                    state.setValue(value);
                }
                return unit;
            default:
                Set set = MissionScreens.missionIds;
                state.setValue(value);
                return unit;
        }
    }
}
