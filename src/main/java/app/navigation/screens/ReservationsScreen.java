/*
 * Voyager Screen that renders ReservationsScreenImpl.INSTANCE inside one replace group, with an
 * optional trace span around the call. All instances are equal and share a constant hash.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import reservations.ReservationsScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

public final class ReservationsScreen implements Screen {
   public static final ReservationsScreen INSTANCE = new ReservationsScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(2023396835);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(2023396835, changed, -1, "com.brivaro.app.navigation.screens.ReservationsScreen.Content (Screens.kt:1909)");
      }

      // The implementation is called with a fixed 6 instead of the caller's changed value.
      ReservationsScreenImpl.INSTANCE.Content(composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // Must match the startReplaceGroup above on every path so the composer's group stack stays
      // balanced.
      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      return -1310480953;
   }

   @Override
   public String toString() {
      return "ReservationsScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ReservationsScreen)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public String getKey() {
      // Uses the Screen interface's default key rather than defining one here.
      return Screen.DefaultImpls.getKey(this);
   }
}
