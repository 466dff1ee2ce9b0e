/*
 * Turns a navigator and a kind number into a no-argument action that either pushes a fixed screen
 * or pops the back stack. Each invoke makes exactly one navigator call and returns Unit. Nothing
 * is stored besides the two constructor values, so the same instance can be invoked repeatedly and
 * repeats the same step each time.
 */
package aide.screens;

import cafe.adriel.voyager.core.screen.Screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigatorAction implements Function0 {

    // Selects which screen to push, or whether to pop.
    public final int kind;

    /**
     * Every branch calls this navigator, so it must be the one whose stack the action should
     * change.
     */
    public final cafe.adriel.voyager.navigator.Navigator navigator;

    public NavigatorAction(cafe.adriel.voyager.navigator.Navigator navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Kinds 1, 2, 4, 7, 10 and 14 through 22 all pop; the rest push. Several kinds lead to the
        // same screen: 5 and 9 push AideSecuriteSignalerScreenImpl, 8 and 12 push
        // AideSecuriteArnaquesScreen, 24 and 25 push AiAssistantCategory, and 26, 27 and the
        // default push NotificationsScreen.
        switch (this.kind) {
            case 0: {
                // Pushes onto the current stack rather than replacing it, so a later pop from the
                // pushed screen returns here.
                app.navigation.screens.AideSignalementsListScreen target = app.navigation.screens.AideSignalementsListScreen.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 1: {
                // Pops the top screen off this navigator's stack, returning to whatever was pushed
                // before it; every pop kind runs this same step.
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 2: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 3: {
                app.navigation.screens.AideFaqScreen target = app.navigation.screens.AideFaqScreen.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 4: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 5: {
                // Pushes the object held in the static INSTANCE field; kind 9 pushes the same one.
                aide.screens.AideSecuriteSignalerScreenImpl target = aide.screens.AideSecuriteSignalerScreenImpl.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 6: {
                aide.screens.AideSecuriteScreenImpl target = aide.screens.AideSecuriteScreenImpl.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 7: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 8: {
                // Read through the lowercase instance field, unlike the INSTANCE fields used
                // elsewhere; kind 12 pushes this same screen.
                aide.screens.AideSecuriteArnaquesScreen target = aide.screens.AideSecuriteArnaquesScreen.instance;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 9: {
                aide.screens.AideSecuriteSignalerScreenImpl target = aide.screens.AideSecuriteSignalerScreenImpl.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 10: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 11: {
                app.navigation.screens.SosSignalerScreen target = app.navigation.screens.SosSignalerScreen.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 12: {
                aide.screens.AideSecuriteArnaquesScreen target = aide.screens.AideSecuriteArnaquesScreen.instance;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 13: {
                app.navigation.screens.AideServicesSosScreen target = app.navigation.screens.AideServicesSosScreen.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 14: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 15: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 16: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 17: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 18: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 19: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 20: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 21: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 22: {
                this.navigator.pop();
                return Unit.INSTANCE;
            }
            case 23: {
                // Kind 23 is the only one that opens InscriptionComponents.
                app.navigation.screens.InscriptionComponents target = app.navigation.screens.InscriptionComponents.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 24: {
                // Kinds 24 and 25 behave identically.
                app.navigation.screens.AiAssistantCategory target = app.navigation.screens.AiAssistantCategory.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 25: {
                app.navigation.screens.AiAssistantCategory target = app.navigation.screens.AiAssistantCategory.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 26: {
                app.navigation.screens.NotificationsScreen target = app.navigation.screens.NotificationsScreen.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 27: {
                app.navigation.screens.NotificationsScreen target = app.navigation.screens.NotificationsScreen.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            case 28: {
                // Kind 28 is the last explicit case, and no other kind reaches ProfilScreen.
                app.navigation.screens.ProfilScreen target = app.navigation.screens.ProfilScreen.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
            default: {
                // Reached by any kind above 28 or below 0; behaves like kinds 26 and 27.
                app.navigation.screens.NotificationsScreen target = app.navigation.screens.NotificationsScreen.INSTANCE;
                this.navigator.push((Screen) target);
                return Unit.INSTANCE;
            }
        }
    }
}
