package app.airtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * kind selects the flag value written into the state: 0 sets it to true, any other kind sets it to
 * false.
 */
public final class UpdateFlagLambda implements Function0 {

    // ─── Champs ───
    public final int kind;
    public final FideliteScreenModel model;

    // ─── Constructeur ───
    public UpdateFlagLambda(FideliteScreenModel model, int i) {
        this.kind = i;
        this.model = model;
    }

    // ─── Action ───
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                FideliteScreenModel model = this.model;
                MutableStateFlow stateFlow;
                Object value;
                // Compare-and-set loop: if another writer changed the state between the read and
                // the write, it re-reads and retries, so concurrent updates are not lost.
                do {
                    stateFlow = model.mutableState;
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, AirtimeState.copy$default((AirtimeState) value, null, null, null, false, true, null, null, 79)));
                return Unit.INSTANCE;
            // Same as case 0 except the flag passed to copy$default is false instead of true.
            default:
                FideliteScreenModel model2 = this.model;
                MutableStateFlow stateFlow2;
                Object value2;
                do {
                    stateFlow2 = model2.mutableState;
                    value2 = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet(value2, AirtimeState.copy$default((AirtimeState) value2, null, null, null, false, false, null, null, 79)));
                return Unit.INSTANCE;
        }
    }
}
