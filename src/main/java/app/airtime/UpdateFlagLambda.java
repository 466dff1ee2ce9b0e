/*
 * Sets or clears the PIN request flag in the airtime view model's state when invoked: kind 0
 * raises it, and any other kind lowers it. Both paths swap in a copied state built by
 * withDemandePin.
 */
package app.airtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UpdateFlagLambda implements Function0 {

    // ─── Champs ───
    public final int kind;
    public final AirtimeViewModel model;

    // ─── Constructeur ───
    public UpdateFlagLambda(AirtimeViewModel model, int i) {
        this.kind = i;
        this.model = model;
    }

    /** The state with the PIN request [demandePin] and no error, the rest kept. */
    private static AirtimeState withDemandePin(AirtimeState s, boolean demandePin) {
        return s.copy(s.getOperateurs(), s.getHistorique(), s.getEtape(), s.getEnvoiEnCours(), demandePin, null, s.getCommande());
    }

    // ─── Action ───
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                AirtimeViewModel model = this.model;
                MutableStateFlow stateFlow;
                Object value;
                do {
                    // Compare-and-set loop: it rereads the state and retries if another writer
                    // replaced it between the read and the set, so a concurrent update is never
                    // overwritten.
                    stateFlow = model.getMutableState();
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, withDemandePin((AirtimeState) value, true)));
                return Unit.INSTANCE;
            default:
                AirtimeViewModel model2 = this.model;
                MutableStateFlow stateFlow2;
                Object value2;
                do {
                    // Same retry loop, writing false.
                    stateFlow2 = model2.getMutableState();
                    value2 = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet(value2, withDemandePin((AirtimeState) value2, false)));
                return Unit.INSTANCE;
        }
    }
}
