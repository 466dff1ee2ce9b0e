/*
 * Voyager Screen whose Content constructs a new app.immobilier.screens.ImmobilierBauxScreen on
 * every call and renders it inside a replace group. The target shares this class's simple name, so
 * it is written fully qualified.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

public final class ImmobilierBauxScreen implements Screen {
   public static final ImmobilierBauxScreen INSTANCE = new ImmobilierBauxScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(-708583307);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-708583307, changed, -1, "com.brivaro.app.navigation.screens.ImmobilierBauxScreen.Content (Screens.kt:970)");
      }

      // Masking with 0 gives 0 for any input; for example changed = 6 yields 6 & 0 = 0, so the
      // inner screen always receives 0.
      int forwardedChanged = changed & 0;
      (new app.immobilier.screens.ImmobilierBauxScreen()).Content(composer, forwardedChanged);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      // Fixed hash; all instances are equal, so they must hash alike.
      return -1957309991;
   }

   @Override
   public String toString() {
      return "ImmobilierBauxScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ImmobilierBauxScreen)) {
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
