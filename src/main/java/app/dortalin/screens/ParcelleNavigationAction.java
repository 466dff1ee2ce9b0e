/*
 * Click callback that opens a parcelle's screen when the parcelle has a project id. Kind 0 pushes
 * a LotissementScreen and any other kind pushes a SwapDetailRoute, both built from the project id
 * and the parcelle's own id. When getProjetId returns null, nothing is pushed and the call still
 * returns Unit.
 */
package app.dortalin.screens;

import cafe.adriel.voyager.navigator.Navigator;

import com.brivaro.app.data.dortalin.ProprietesParcelle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParcelleNavigationAction implements Function0 {

    public final int kind;

    public final Navigator navigator;

    public final ProprietesParcelle parcelle;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String projetId = this.parcelle.getProjetId();
                if (projetId != null) {
                    this.navigator.push(new LotissementScreen(projetId, this.parcelle.getId()));
                }
                break;
            default:
                String projetId2 = this.parcelle.getProjetId();
                if (projetId2 != null) {
                    this.navigator.push(new SwapDetailRoute(projetId2, this.parcelle.getId()));
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The captured parcelle comes first and kind last. Any int other than 0 selects the
     * SwapDetailRoute branch.
     */
    public ParcelleNavigationAction(ProprietesParcelle proprietesParcelle, Navigator navigator, int kind) {
        this.kind = kind;
        this.parcelle = proprietesParcelle;
        this.navigator = navigator;
    }
}
