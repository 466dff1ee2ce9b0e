/*
 * No-argument action that writes new values into two shared Compose states, with the pair of
 * writes chosen by the variant given at construction. Across the variants, the first state holds a
 * Boolean, a String or null, and the second holds null, a String, a Boolean or an AppScreen value.
 * The states an instance is built with must therefore hold the types its variant reads and writes.
 * Variant 0 clears the second state only under a condition, 16 may generate an identifier, and 17
 * and 20 derive the second state from the first.
 */
package app.actions2;

import androidx.compose.runtime.MutableState;
import app.feature.offline.AppScreen;
import java.util.Set;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class StateResetAction implements Function0 {
    /**
     * Variants 7 and 8 share one case. Any value above 20 or below 0 runs the default branch,
     * which writes the same values as 12 and 15.
     */
    public final int variant;
    public final MutableState flagState;
    public final MutableState messageState;

    public StateResetAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.flagState = mutableState;
        this.messageState = mutableState2;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.messageState;
        MutableState mutableState2 = this.flagState;
        switch (this.variant) {
            case 0:
                // The flag is unboxed as a Boolean, so the message is cleared only while the flag
                // is false, and a null flag throws NullPointerException on unboxing.
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue(null);
                }
                break;
            case 1:
                // This variant writes a String into flagState and the literal "plafond" into
                // messageState, so the states it is built with hold text, not a Boolean.
                mutableState2.setValue("");
                mutableState.setValue("plafond");
                break;
            case 2:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue("");
                break;
            case 3:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                break;
            case 4:
                mutableState2.setValue(Boolean.TRUE);
                mutableState.setValue(null);
                break;
            case 5:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue("");
                break;
            case 6:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                break;
            case 7:
            case 8:
                mutableState2.setValue(null);
                mutableState.setValue(null);
                break;
            case 9:
                mutableState2.setValue(null);
                mutableState.setValue(AppScreen.LECTURE);
                break;
            case 10:
                // A fixed camera message goes into the first state, and the second is sent back to
                // AppScreen.ACCUEIL.
                mutableState2.setValue("Caméra indisponible.");
                mutableState.setValue(AppScreen.ACCUEIL);
                break;
            case 11:
                mutableState2.setValue(null);
                mutableState.setValue(AppScreen.ACCUEIL);
                break;
            case 12:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                break;
            case 13: {
                mutableState2.setValue("");
                mutableState.setValue("");
                break;
            }
            case 14: {
                mutableState2.setValue("");
                mutableState.setValue("");
                break;
            }
            case 15:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                break;
            case 16:
                // An identifier is generated only while the first state is empty, so a value
                // already set ("marche-" plus a random UUID string) is kept on later calls. The
                // second state becomes true in either case.
                if (((String) mutableState2.getValue()).length() == 0) {
                    mutableState2.setValue("marche-" + UUID.randomUUID().toString());
                }
                mutableState.setValue(Boolean.TRUE);
                break;
            case 17:
                // The first state's text is trimmed and stored in the second, and blank input
                // becomes null: "  ab " gives "ab", and "   " gives null.
                String string = StringsKt.trim((String) mutableState2.getValue()).toString();
                mutableState.setValue(string.length() != 0 ? string : null);
                break;
            case 18:
                mutableState2.setValue(null);
                mutableState.setValue("");
                break;
            case 19:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                break;
            case 20:
                // Uses the same trim-to-null rule as variant 17.
                String text = StringsKt.trim((String) mutableState2.getValue()).toString();
                mutableState.setValue(text.length() != 0 ? text : null);
                break;
            default:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                break;
        }
        return unit;
    }
}
