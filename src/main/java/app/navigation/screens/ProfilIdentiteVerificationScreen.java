/*
 * Voyager Screen that renders a new IdentiteVerificationScreen on each Content call, wrapped in a
 * replace group and an optional trace span. Equality is by type, with a constant hash and a fixed
 * string form.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.feature.profile.IdentiteVerificationScreen;
import cafe.adriel.voyager.core.screen.Screen;

public final class ProfilIdentiteVerificationScreen implements Screen {
   public static final ProfilIdentiteVerificationScreen INSTANCE = new ProfilIdentiteVerificationScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(-1789357571);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1789357571, changed, -1, "com.brivaro.app.navigation.screens.ProfilIdentiteVerificationScreen.Content (Screens.kt:1681)");
      }

      // ANDing with 0 produces 0 for every input, e.g. 5 & 0 = 0, so the verification screen is
      // always called with 0.
      int forwardedChanged = changed & 0;
      (new IdentiteVerificationScreen()).Content(composer, forwardedChanged);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      return -1714701983;
   }

   @Override
   public String toString() {
      return "ProfilIdentiteVerificationScreen";
   }

   @Override
   public boolean equals(Object other) {
      // No fields exist, so identity or matching type is the whole comparison.
      if (this != other) {
         if (!(other instanceof ProfilIdentiteVerificationScreen)) {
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
