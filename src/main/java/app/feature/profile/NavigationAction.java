/*
 * Maps an integer variant, fixed at construction, to one navigation step on a Voyager Navigator:
 * either pushing a destination screen or popping the current one.
 */
package app.feature.profile;

import app.navigation.screens.AideScreen;
import app.navigation.screens.AideSecuriteScreen;
import app.navigation.screens.FaceEnrollScreen;
import cafe.adriel.voyager.navigator.Navigator;
import feature.sante.screens.SanteAccueilScreen;
import feature.sante.screens.SanteConsultationsScreen;
import feature.sante.screens.SanteHistoriqueScreen;
import feature.sante.screens.SanteMedecinsScreen;
import feature.sante.screens.SanteOrdonnancesScreen;
import feature.sante.screens.SantePharmacieView;
import feature.sante.screens.SanteUrgencesScreen;
import feature.sante.screens.SanteVaccinsScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A single class serves many call sites, and each is told apart only by the variant number, so a
 * number's meaning must stay stable wherever it is passed.
 */
public final class NavigationAction implements Function0<Unit> {
    public final int variant;
    public final Navigator navigator;

    /**
     * The navigator is held by reference; each invoke acts on it directly and can be called again.
     */
    public NavigationAction(Navigator navigator, int i) {
        this.variant = i;
        this.navigator = navigator;
    }

    @Override // Function0
    public final Unit invoke() {
        // Thirteen variants (4, 6 to 10, 12, 13, 19 and 21 to 24) pop. The others push either a
        // shared INSTANCE screen or, for 0, 1 and 18, a newly built screen.
        switch (this.variant) {
            case 0:
                this.navigator.push(new ParrainageScreen());
                return Unit.INSTANCE;
            case 1:
                this.navigator.push(new ProfilScoreConfianceScreen());
                return Unit.INSTANCE;
            case 2:
                this.navigator.push(AideScreen.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.navigator.push(AideSecuriteScreen.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                // Variant 4 pops back one screen; for example, NavigationAction(nav, 4).invoke()
                // removes the top entry.
                this.navigator.pop();
                return Unit.INSTANCE;
            case 5:
                this.navigator.push(FaceEnrollScreen.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 7:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 8:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 9:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 10:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 11:
                this.navigator.push(SanteAccueilScreen.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 13:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 14:
                this.navigator.push(SanteMedecinsScreen.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.navigator.push(SanteOrdonnancesScreen.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.navigator.push(SanteConsultationsScreen.instance);
                return Unit.INSTANCE;
            case 17:
                this.navigator.push(SanteHistoriqueScreen.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                // Variant 18 builds a new SantePharmacieView with a null argument each time it
                // runs.
                this.navigator.push(new SantePharmacieView(null));
                return Unit.INSTANCE;
            case 19:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 20:
                this.navigator.push(SanteVaccinsScreen.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 22:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 23:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 24:
                this.navigator.pop();
                return Unit.INSTANCE;
            default:
                // Any unlisted variant, such as 25 or -1, pushes SanteHistoriqueScreen, the same
                // screen as variant 17.
                this.navigator.push(SanteHistoriqueScreen.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
