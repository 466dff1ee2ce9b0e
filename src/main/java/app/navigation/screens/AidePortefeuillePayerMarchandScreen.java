/*
 * Voyager Screen that renders AidePortefeuillePayerMarchandScreenImpl.INSTANCE inside its own
 * replace group, tracing the call only while a trace is in progress. Equality is decided by type
 * alone, so hashCode can return a constant.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.AidePortefeuillePayerMarchandScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

public final class AidePortefeuillePayerMarchandScreen implements Screen {
   public static final AidePortefeuillePayerMarchandScreen INSTANCE = new AidePortefeuillePayerMarchandScreen();

   @Override
   public void Content(Composer composer, int changed) {
      // Compose requires this group to be closed by the matching endReplaceGroup before Content
      // returns, so any new branch or return added in between must still reach it.
      composer.startReplaceGroup(159627078);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(159627078, changed, -1, "com.brivaro.app.navigation.screens.AidePortefeuillePayerMarchandScreen.Content (Screens.kt:361)");
      }

      AidePortefeuillePayerMarchandScreenImpl.INSTANCE.Content(composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      return -2007208342;
   }

   @Override
   public String toString() {
      return "AidePortefeuillePayerMarchandScreen";
   }

   @Override
   public boolean equals(Object other) {
      // Returns true for the same reference or any other instance of this class, and false for
      // null because instanceof rejects null.
      if (this != other) {
         if (!(other instanceof AidePortefeuillePayerMarchandScreen)) {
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
