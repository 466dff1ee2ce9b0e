package app.transport.interurbain;

import app.ui.compose.ClickAction;

public final class SearchTabAction implements ClickAction {
    public final int kind;
    public final ReservationScreenModel model;

    public SearchTabAction(ReservationScreenModel reservationScreenModel, int i) {
        this.kind = i;
        this.model = reservationScreenModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects RECHERCHER; every other value, not just 1, selects MES_TRAJETS.
        switch (this.kind) {
            case 0:
                this.model.selectTab(InterurbainTab.RECHERCHER);
                return vb.z.a;
            default:
                this.model.selectTab(InterurbainTab.MES_TRAJETS);
                return vb.z.a;
        }
    }
}
