/*
 * Voyager Screen that delegates its Content to the static PortefeuilleSecuritePinScreen.instance
 * within a single replace group. A trace span is recorded around the call only when tracing is
 * active. Equality, hashing and naming do not depend on any instance state.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.PortefeuilleSecuritePinScreen;
import cafe.adriel.voyager.core.screen.Screen;

public final class AidePortefeuilleSecuritePinScreen implements Screen {
   public static final AidePortefeuilleSecuritePinScreen INSTANCE = new AidePortefeuilleSecuritePinScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(612574246);
      // Start and end of the trace span are each guarded by isTraceInProgress, so a span opened
      // here is closed after the delegate returns.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(612574246, changed, -1, "com.brivaro.app.navigation.screens.AidePortefeuilleSecuritePinScreen.Content (Screens.kt:376)");
      }

      // The delegate is reached through a lowercase static field named instance, unlike the
      // INSTANCE fields used elsewhere in this package.
      PortefeuilleSecuritePinScreen.instance.Content(composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      return 1379541834;
   }

   @Override
   public String toString() {
      return "AidePortefeuilleSecuritePinScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof AidePortefeuilleSecuritePinScreen)) {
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
