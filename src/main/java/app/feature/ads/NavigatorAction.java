/*
 * Performs one Voyager navigation step on a saved Navigator, chosen when invoke runs by an integer
 * id. Most ids go back one screen with pop, some push a fixed singleton screen, and any id without
 * a case replaces the top screen with the producer screen. Each instance holds only the navigator
 * and the id, so one class serves every step listed here.
 */
package app.feature.ads;

import app.navigation.screens.QrMarchandScreen;
import app.navigation.screens.QrScannerScreen;
import app.navigation.screens.AgricultureProducteurScreen;

import evralin.screens.LoginScreen;
import evralin.screens.ProfileScreen;
import evralin.screens.EvraLinBridgeScreenImpl;

import evralin.sos.BookingScreen;
import evralin.sos.SosSignalerScreenImpl;
import evralin.sos.TripScreen;

import cafe.adriel.voyager.navigator.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigatorAction implements Function0 {
    /**
     * Fixed at construction; ids 0 to 28 have their own cases, and any other value, negatives
     * included, takes the default branch.
     */
    public final int id;
    /**
     * Held by reference, and each step changes that navigator's screen stack.
     */
    public final Navigator navigator;

    /**
     * The navigator comes first and the id second, the reverse of the field order.
     */
    public NavigatorAction(Navigator navigator, int i) {
        this.id = i;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // pop removes the top screen; ids 0–6, 9–13, 17–20, 24–26 and 28 do exactly this
                // and nothing more.
                navigator.pop();
                return Unit.INSTANCE;
            case 1:
                navigator.pop();
                return Unit.INSTANCE;
            case 2:
                navigator.pop();
                return Unit.INSTANCE;
            case 3:
                navigator.pop();
                return Unit.INSTANCE;
            case 4:
                navigator.pop();
                return Unit.INSTANCE;
            case 5:
                navigator.pop();
                return Unit.INSTANCE;
            case 6:
                navigator.pop();
                return Unit.INSTANCE;
            case 7:
                // Ids 7 and 8 push the two QR screens on top, so a later pop returns to the screen
                // beneath.
                navigator.push(QrScannerScreen.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                navigator.push(QrMarchandScreen.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                navigator.pop();
                return Unit.INSTANCE;
            case 10:
                navigator.pop();
                return Unit.INSTANCE;
            case 11:
                navigator.pop();
                return Unit.INSTANCE;
            case 12:
                navigator.pop();
                return Unit.INSTANCE;
            case 13:
                navigator.pop();
                return Unit.INSTANCE;
            case 14:
                // Ids 14, 15 and 16 push the login, bridge and profile screens.
                navigator.push(LoginScreen.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                navigator.push(EvraLinBridgeScreenImpl.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                navigator.push(ProfileScreen.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                navigator.pop();
                return Unit.INSTANCE;
            case 18:
                navigator.pop();
                return Unit.INSTANCE;
            case 19:
                navigator.pop();
                return Unit.INSTANCE;
            case 20:
                navigator.pop();
                return Unit.INSTANCE;
            case 21:
                // Ids 21 to 23 push the booking, SOS report and trip screens.
                navigator.push(BookingScreen.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                navigator.push(SosSignalerScreenImpl.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                navigator.push(TripScreen.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                navigator.pop();
                return Unit.INSTANCE;
            case 25:
                navigator.pop();
                return Unit.INSTANCE;
            case 26:
                navigator.pop();
                return Unit.INSTANCE;
            case 27:
                // Id 27 pushes the producer screen, keeping the current screen beneath it.
                navigator.push(AgricultureProducteurScreen.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                navigator.pop();
                return Unit.INSTANCE;
            default:
                // Unlike id 27, replace swaps out the current top screen, so going back does not
                // return to it. For example, ids 29 and −1 both end here.
                navigator.replace(AgricultureProducteurScreen.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
