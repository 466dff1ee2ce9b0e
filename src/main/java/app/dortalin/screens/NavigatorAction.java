package app.dortalin.screens;

import app.navigation.screens.AiAssistantCategory;
import app.navigation.screens.NotificationsScreen;
import app.navigation.screens.ProfilIdentiteVerificationScreen;
import app.navigation.screens.SearchGlobalScreen;
import app.feature.offline.AppConstants;
import app.immobilier.screens.IncidentsScreen;
import app.immobilier.screens.MesBiensScreen;

import cafe.adriel.voyager.navigator.Navigator;

/**
 * One callback class serves many buttons. kind is fixed at construction and selects the navigation
 * action when the callback is invoked.
 */
public final class NavigatorAction implements Kb.a_2 {

    // Selects which navigation action invoke() performs
    public final int kind;

    public final Navigator navigator;

    /**
     * The navigator comes first and kind second, which is the reverse of the field order.
     */
    public NavigatorAction(Navigator navigator, int i) {
        this.kind = i;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 4 push DortalinScreen, 5 pushes notifications, 6 global search, 7 the AI
        // assistant category, 10 AppConstants, 13 incidents, 15 MesBiensScreen and 21 identity
        // verification. Every other listed kind pops one screen.
        switch (this.kind) {
            case 0:
                this.navigator.push(DortalinScreen.INSTANCE);
                return vb.z.a;
            case 1:
                this.navigator.pop();
                return vb.z.a;
            case 2:
                this.navigator.pop();
                return vb.z.a;
            case 3:
                this.navigator.pop();
                return vb.z.a;
            case 4:
                this.navigator.push(DortalinScreen.INSTANCE);
                return vb.z.a;
            case 5:
                this.navigator.push(NotificationsScreen.INSTANCE);
                return vb.z.a;
            case 6:
                this.navigator.push(SearchGlobalScreen.INSTANCE);
                return vb.z.a;
            case 7:
                this.navigator.push(AiAssistantCategory.INSTANCE);
                return vb.z.a;
            case 8:
                this.navigator.pop();
                return vb.z.a;
            case 9:
                this.navigator.pop();
                return vb.z.a;
            case 10:
                this.navigator.push(AppConstants.INSTANCE);
                return vb.z.a;
            case 11:
                this.navigator.pop();
                return vb.z.a;
            case 12:
                this.navigator.pop();
                return vb.z.a;
            case 13:
                this.navigator.push(IncidentsScreen.INSTANCE);
                return vb.z.a;
            case 14:
                this.navigator.pop();
                return vb.z.a;
            case 15:
                this.navigator.push(MesBiensScreen.INSTANCE);
                return vb.z.a;
            case 16:
                this.navigator.pop();
                return vb.z.a;
            case 17:
                this.navigator.pop();
                return vb.z.a;
            case 18:
                this.navigator.pop();
                return vb.z.a;
            case 19:
                this.navigator.pop();
                return vb.z.a;
            case 20:
                this.navigator.pop();
                return vb.z.a;
            case 21:
                this.navigator.push(ProfilIdentiteVerificationScreen.INSTANCE);
                return vb.z.a;
            case 22:
                this.navigator.pop();
                return vb.z.a;
            case 23:
                this.navigator.pop();
                return vb.z.a;
            case 24:
                this.navigator.pop();
                return vb.z.a;
            case 25:
                this.navigator.pop();
                return vb.z.a;
            case 26:
                this.navigator.pop();
                return vb.z.a;
            case 27:
                this.navigator.pop();
                return vb.z.a;
            case 28:
                this.navigator.pop();
                return vb.z.a;
            // Any kind not listed, including negatives and values above 28, also pops. An
            // out-of-range kind therefore acts as a back action rather than failing.
            default:
                this.navigator.pop();
                return vb.z.a;
        }
    }
}
