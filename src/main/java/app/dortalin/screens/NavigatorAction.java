/*
 * Callback that performs one navigation step on a Voyager Navigator each time it is invoked. The
 * step is chosen by a kind number fixed at construction. A pushing kind adds the named screen
 * instance on top of the navigator's stack, and a popping kind removes the top screen. The
 * callback keeps no other state, so repeated calls on one instance repeat the same step, and it
 * returns Unit in every case.
 */
package app.dortalin.screens;

import app.navigation.screens.AiAssistantCategory;
import app.navigation.screens.NotificationsScreen;
import app.navigation.screens.ProfilIdentiteVerificationScreen;
import app.navigation.screens.SearchGlobalScreen;
import app.feature.offline.AppConstants;
import app.immobilier.screens.IncidentsScreen;
import app.immobilier.screens.MesBiensScreen;

import cafe.adriel.voyager.navigator.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigatorAction implements Function0<Unit> {

    // Selects which navigation action invoke() performs
    public final int kind;

    /**
     * The navigator every call acts on. It is stored as given and never replaced.
     */
    public final Navigator navigator;

    /**
     * Any int is accepted without a range check, because invoke sends numbers it does not list to
     * the pop branch.
     */
    public NavigatorAction(Navigator navigator, int i) {
        this.kind = i;
        this.navigator = navigator;
    }

    @Override
    public final Unit invoke() {
        // Kinds 0 and 4 push DortalinScreen, 5 pushes notifications, 6 global search, 7 the AI
        // assistant category, 10 AppConstants, 13 incidents, 15 MesBiensScreen and 21 identity
        // verification. Every other listed kind pops one screen.
        switch (this.kind) {
            case 0:
                // Pushes the shared DortalinScreen.INSTANCE. Kind 4 performs this same push.
                this.navigator.push(DortalinScreen.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1, 2 and 3 behave the same: each call pops once.
                this.navigator.pop();
                return Unit.INSTANCE;
            case 2:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 3:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 4:
                this.navigator.push(DortalinScreen.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.navigator.push(NotificationsScreen.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.navigator.push(SearchGlobalScreen.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.navigator.push(AiAssistantCategory.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 9:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 10:
                // AppConstants.INSTANCE is pushed as a screen, in the same way as the other
                // singleton screens.
                this.navigator.push(AppConstants.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 12:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 13:
                this.navigator.push(IncidentsScreen.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 15:
                this.navigator.push(MesBiensScreen.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 17:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 18:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 19:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 20:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 21:
                // Pushes the identity verification screen, the last push in the numbered range.
                this.navigator.push(ProfilIdentiteVerificationScreen.INSTANCE);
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
            case 25:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 26:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 27:
                this.navigator.pop();
                return Unit.INSTANCE;
            case 28:
                this.navigator.pop();
                return Unit.INSTANCE;
            // Any kind above 28 or below 0 lands here and pops one screen rather than throwing.
            default:
                this.navigator.pop();
                return Unit.INSTANCE;
        }
    }
}
