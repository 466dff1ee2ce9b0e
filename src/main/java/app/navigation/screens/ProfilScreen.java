/*
 * Voyager Screen that creates a ProfileScreen each time Content runs and renders it inside one
 * replace group, tracing the call only while tracing is active. Instances are stateless and
 * compare equal.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.feature.profile.ProfileScreen;
import cafe.adriel.voyager.core.screen.Screen;

public final class ProfilScreen implements Screen {
   public static final ProfilScreen INSTANCE = new ProfilScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(-1043597448);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1043597448, changed, -1, "com.brivaro.app.navigation.screens.ProfilScreen.Content (Screens.kt:1631)");
      }

      // Any changed value masked with 0 becomes 0, e.g. 3 & 0 = 0, so ProfileScreen never sees the
      // caller's bits.
      int forwardedChanged = changed & 0;
      (new ProfileScreen()).Content(composer, forwardedChanged);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      // Fixed hash matching the type-only equality.
      return 1355766044;
   }

   @Override
   public String toString() {
      return "ProfilScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ProfilScreen)) {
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
