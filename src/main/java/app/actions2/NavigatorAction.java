/*
 * Performs one fixed move on a Voyager navigator when called, chosen by the integer given at
 * construction. Most types pop the top screen. The rest push a screen, replace the top one, or
 * reset the whole stack, and every path returns Unit.
 */
package app.actions2;

import inscription.InscriptionScreen;
import app.navigation2.MainScreen;
import app.navigation.screens.FaceLoginScreen;
import app.navigation.screens.ForgotPasswordScreen;
import app.navigation.screens.ProfilIdentiteVerificationScreen;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

// Navigation callback; type selects the navigation step that is performed.
public final class NavigatorAction implements Function0<Unit> {
   public final int type;
   public final Navigator navigator;

   public NavigatorAction(Navigator navigator, int type) {
      this.type = type;
      this.navigator = navigator;
   }

   @Override
   public Unit invoke() {
      // These singletons are read before the switch on every call, whatever the type, because
      // several cases share them.
      ListItem listItem = ListItem.INSTANCE;
      SwapDetailRoute swapDetailRoute = SwapDetailRoute.INSTANCE;
      MainScreen mainScreen = MainScreen.INSTANCE;
      Unit unit = Unit.INSTANCE;
      Navigator navigator = this.navigator;
      // push adds a screen above the current one, replace swaps out the top screen, and replaceAll
      // discards the whole stack. Types 0, 5 to 8, 10, 12, 15 to 17, 20 to 22 and 26 to 28 just
      // pop.
      switch(this.type) {
         case 0:
            navigator.pop();
            return unit;
         case 1:
            navigator.push(AideButton.INSTANCE);
            return unit;
         case 2:
            navigator.push(listItem);
            return unit;
         case 3:
            navigator.push(swapDetailRoute);
            return unit;
         case 4:
            navigator.push(ComposableSingletons.INSTANCE);
            return unit;
         case 5:
            navigator.pop();
            return unit;
         case 6:
            navigator.pop();
            return unit;
         case 7:
            navigator.pop();
            return unit;
         case 8:
            navigator.pop();
            return unit;
         case 9:
            navigator.replace(listItem);
            return unit;
         case 10:
            navigator.pop();
            return unit;
         case 11:
            navigator.replace(swapDetailRoute);
            return unit;
         case 12:
            navigator.pop();
            return unit;
         case 13:
            // Leaves the main screen as the only entry, so back navigation in this navigator
            // cannot return to earlier screens.
            navigator.replaceAll(mainScreen);
            return unit;
         case 14:
            // Resets the stack to two entries, with the main screen below identity verification,
            // so popping from verification lands on the main screen.
            navigator.replaceAll(CollectionsKt.listOf(new Screen[]{mainScreen, ProfilIdentiteVerificationScreen.INSTANCE}));
            return unit;
         case 15:
            navigator.pop();
            return unit;
         case 16:
            navigator.pop();
            return unit;
         case 17:
            navigator.pop();
            return unit;
         case 18:
            navigator.push(app.ui.talent.SwapHomeScreen.INSTANCE);
            return unit;
         case 19:
            navigator.push(app.ui.talent.SwapProfileScreen.INSTANCE);
            return unit;
         case 20:
            navigator.pop();
            return unit;
         case 21:
            navigator.pop();
            return unit;
         case 22:
            navigator.pop();
            return unit;
         case 23:
            navigator.push(FaceLoginScreen.INSTANCE);
            return unit;
         case 24:
            // The only case that builds a new screen object on each call; every other case reuses
            // a shared INSTANCE.
            navigator.push(new InscriptionScreen());
            return unit;
         case 25:
            navigator.push(ForgotPasswordScreen.INSTANCE);
            return unit;
         case 26:
            navigator.pop();
            return unit;
         case 27:
            navigator.pop();
            return unit;
         case 28:
            navigator.pop();
            return unit;
         // Any type above 28 or below 0 also pops.
         default:
            navigator.pop();
            return unit;
      }
   }
}
