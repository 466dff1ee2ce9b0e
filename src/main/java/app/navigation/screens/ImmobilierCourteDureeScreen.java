/*
 * Voyager Screen that renders a new ImmobilierCourteDureeScreenImpl on each Content call, inside
 * one replace group with an optional trace span. Its equality and hash are type-based constants.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.immobilier.screens.ImmobilierCourteDureeScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

public final class ImmobilierCourteDureeScreen implements Screen {
   /**
    * Reusable instance; equals and hashCode make any other instance equivalent to it.
    */
   public static final ImmobilierCourteDureeScreen INSTANCE = new ImmobilierCourteDureeScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(-255748636);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-255748636, changed, -1, "com.brivaro.app.navigation.screens.ImmobilierCourteDureeScreen.Content (Screens.kt:991)");
      }

      // Always 0 regardless of changed, e.g. 7 & 0 = 0, so no change information reaches the
      // implementation.
      int forwardedChanged = changed & 0;
      (new ImmobilierCourteDureeScreenImpl()).Content(composer, forwardedChanged);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // Closes the group opened at the top; it must come after the trace span ends to keep the
      // same nesting.
      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      return -562917496;
   }

   @Override
   public String toString() {
      return "ImmobilierCourteDureeScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ImmobilierCourteDureeScreen)) {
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
