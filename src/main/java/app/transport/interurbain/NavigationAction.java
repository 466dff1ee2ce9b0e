/*
 * Click action that updates ReservationScreenModel and then pushes a screen. Kind 0 submits and
 * opens identity verification. Any other kind switches to the trips tab and opens
 * InscriptionComponents.
 */
package app.transport.interurbain;

import app.navigation.screens.InscriptionComponents;
import app.navigation.screens.ProfilIdentiteVerificationScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cafe.adriel.voyager.navigator.Navigator;

public final class NavigationAction implements Function0 {

    public final Navigator navigator;

    public final ReservationScreenModel model;
    public final int kind;

    public NavigationAction(ReservationScreenModel reservationScreenModel, Navigator navigator, int i) {
        this.kind = i;
        this.model = reservationScreenModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // In both branches the model is called before push, so the screen change comes last.
        switch (this.kind) {
            case 0:
                this.model.submit();
                this.navigator.push(ProfilIdentiteVerificationScreen.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.model.selectTab(InterurbainTab.MES_TRAJETS);
                this.navigator.push(InscriptionComponents.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
