/*
 * Maps an index chosen at construction to one navigation step on the stored Voyager navigator. Six
 * indices (0, 4, 7, 9, 25 and 26) pop the navigator. The remaining indices from 1 to 28 push a
 * screen read from a static instance field. Any other value, negative or above 28, pushes
 * AideSecuriteScreen. The navigator is read on each call, so one object can be invoked repeatedly
 * and acts on the current stack each time.
 */
package aide.screens;

import cafe.adriel.voyager.navigator.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.navigation.screens.AideDetailsScreen;
import app.navigation.screens.AideMarcheAchatGroupeScreen;
import app.navigation.screens.AideMarcheVendreScreen;
import app.navigation.screens.AideMessagesChiffrementScreen;
import app.navigation.screens.AidePortefeuilleLimitesFraisScreen;
import app.navigation.screens.AideSecuriteScreen;
import app.navigation.screens.DiasporaEnvoyerScreen;
import app.navigation.screens.WalletConversionScreen;

/**
 * Click action that either pops the given navigator or pushes a shared screen onto it, depending
 * on index. Every call returns Unit.INSTANCE.
 */
public final class NavigationAction implements Function0 {
    // Selects the navigation step performed by invoke.
    public final int index;
    /**
     * Must be non-null, because every branch calls pop or push on it directly.
     */
    public final Navigator navigator;

    public NavigationAction(Navigator navigator, int index) {
        this.index = index;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Several indices lead to the same step. The pairs 8 and 10, 11 and 12, and 19 and 27 each
        // push one screen; 15, 16, 22 and 23 share one screen, and so do 17, 20 and 24.
        switch (this.index) {
            case 0:
                // Any result of pop is discarded, and the call returns Unit whether or not a
                // screen was removed.
                navigator.pop();
                return Unit.INSTANCE;
            case 1:
                // Push targets are read from static fields at call time, so each push adds the
                // object currently held in that field.
                WalletConversionScreen screen = WalletConversionScreen.INSTANCE;
                navigator.push(screen);
                return Unit.INSTANCE;
            case 2:
                DiasporaScreen screen1 = DiasporaScreen.instance;
                navigator.push(screen1);
                return Unit.INSTANCE;
            case 3:
                // Case 3 pushes AidePortefeuilleLimitesFraisScreen, which is a different class
                // from the AidePortefeuilleLimitesFraisScreenImpl pushed by 15, 16, 22 and 23.
                AidePortefeuilleLimitesFraisScreen screen2 = AidePortefeuilleLimitesFraisScreen.INSTANCE;
                navigator.push(screen2);
                return Unit.INSTANCE;
            case 4:
                navigator.pop();
                return Unit.INSTANCE;
            case 5:
                DiasporaEnvoyerScreen screen3 = DiasporaEnvoyerScreen.INSTANCE;
                navigator.push(screen3);
                return Unit.INSTANCE;
            case 6:
                DiasporaMultiDeviseScreen screen4 = DiasporaMultiDeviseScreen.instance;
                navigator.push(screen4);
                return Unit.INSTANCE;
            case 7:
                navigator.pop();
                return Unit.INSTANCE;
            case 8:
                AideMarcheVendreScreen screen5 = AideMarcheVendreScreen.INSTANCE;
                navigator.push(screen5);
                return Unit.INSTANCE;
            case 9:
                navigator.pop();
                return Unit.INSTANCE;
            case 10:
                AideMarcheVendreScreen screen6 = AideMarcheVendreScreen.INSTANCE;
                navigator.push(screen6);
                return Unit.INSTANCE;
            case 11:
                AideMarcheAchatGroupeScreen screen7 = AideMarcheAchatGroupeScreen.INSTANCE;
                navigator.push(screen7);
                return Unit.INSTANCE;
            case 12:
                AideMarcheAchatGroupeScreen screen8 = AideMarcheAchatGroupeScreen.INSTANCE;
                navigator.push(screen8);
                return Unit.INSTANCE;
            case 13:
                AideMessagesChiffrementScreen screen9 = AideMessagesChiffrementScreen.INSTANCE;
                navigator.push(screen9);
                return Unit.INSTANCE;
            case 14:
                ListScreenUpdateBlock screen10 = ListScreenUpdateBlock.instance;
                navigator.push(screen10);
                return Unit.INSTANCE;
            case 15:
                AidePortefeuilleLimitesFraisScreenImpl screen11 = AidePortefeuilleLimitesFraisScreenImpl.instance;
                navigator.push(screen11);
                return Unit.INSTANCE;
            case 16:
                AidePortefeuilleLimitesFraisScreenImpl screen12 = AidePortefeuilleLimitesFraisScreenImpl.instance;
                navigator.push(screen12);
                return Unit.INSTANCE;
            case 17:
                PortefeuilleSecuritePinScreen screen13 = PortefeuilleSecuritePinScreen.instance;
                navigator.push(screen13);
                return Unit.INSTANCE;
            case 18:
                AideDetailsScreen screen14 = AideDetailsScreen.INSTANCE;
                navigator.push(screen14);
                return Unit.INSTANCE;
            case 19:
                AideDemarrerKycScreen screen15 = AideDemarrerKycScreen.INSTANCE;
                navigator.push(screen15);
                return Unit.INSTANCE;
            case 20:
                PortefeuilleSecuritePinScreen screen16 = PortefeuilleSecuritePinScreen.instance;
                navigator.push(screen16);
                return Unit.INSTANCE;
            case 21:
                AddMoneyScreen screen17 = AddMoneyScreen.instance;
                navigator.push(screen17);
                return Unit.INSTANCE;
            case 22:
                AidePortefeuilleLimitesFraisScreenImpl screen18 = AidePortefeuilleLimitesFraisScreenImpl.instance;
                navigator.push(screen18);
                return Unit.INSTANCE;
            case 23:
                AidePortefeuilleLimitesFraisScreenImpl screen19 = AidePortefeuilleLimitesFraisScreenImpl.instance;
                navigator.push(screen19);
                return Unit.INSTANCE;
            case 24:
                PortefeuilleSecuritePinScreen screen20 = PortefeuilleSecuritePinScreen.instance;
                navigator.push(screen20);
                return Unit.INSTANCE;
            case 25:
                navigator.pop();
                return Unit.INSTANCE;
            // Index 26 is the value NavigatingContentLambda uses for the action of its first body.
            case 26:
                navigator.pop();
                return Unit.INSTANCE;
            case 27:
                AideDemarrerKycScreen screen21 = AideDemarrerKycScreen.INSTANCE;
                navigator.push(screen21);
                return Unit.INSTANCE;
            case 28:
                AideDepannageCompteBloqueScreenImpl screen22 = AideDepannageCompteBloqueScreenImpl.INSTANCE;
                navigator.push(screen22);
                return Unit.INSTANCE;
            default:
                // The default branch covers every index outside 0 to 28, including negatives.
                AideSecuriteScreen screen23 = AideSecuriteScreen.INSTANCE;
                navigator.push(screen23);
                return Unit.INSTANCE;
        }
    }
}
