/*
 * Routes navigation to AideWalletScreen.INSTANCE by rendering it inside a dedicated replace group
 * with optional tracing around the call. Instances carry no state, compare equal and share one
 * hash code.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.AideWalletScreen;
import cafe.adriel.voyager.core.screen.Screen;

public final class AidePortefeuilleScreen implements Screen {
   public static final AidePortefeuilleScreen INSTANCE = new AidePortefeuilleScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(-1052437261);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1052437261, changed, -1, "com.brivaro.app.navigation.screens.AidePortefeuilleScreen.Content (Screens.kt:346)");
      }

      // Hands rendering to the wallet help screen, passing a fixed 6 rather than forwarding
      // changed.
      AideWalletScreen.INSTANCE.Content(composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      // The constant is consistent with equals, since every instance of this class is equal to
      // every other.
      return 620417239;
   }

   @Override
   public String toString() {
      return "AidePortefeuilleScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof AidePortefeuilleScreen)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public String getKey() {
      return Screen.DefaultImpls.getKey(this);
   }
}
