/*
 * Tab click action. Kind 0 selects the search tab on ReservationScreenModel, and any other kind
 * selects the trips tab.
 */
package app.transport.interurbain;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchTabAction implements Function0 {
    public final int kind;
    public final ReservationScreenModel model;

    public SearchTabAction(ReservationScreenModel reservationScreenModel, int i) {
        this.kind = i;
        this.model = reservationScreenModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 is special; kinds 1 and 7, for example, both pick MES_TRAJETS.
        switch (this.kind) {
            case 0:
                this.model.selectTab(InterurbainTab.RECHERCHER);
                return Unit.INSTANCE;
            default:
                this.model.selectTab(InterurbainTab.MES_TRAJETS);
                return Unit.INSTANCE;
        }
    }
}
