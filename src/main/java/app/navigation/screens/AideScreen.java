/*
 * Voyager Screen that renders AideScreenImpl.INSTANCE inside one replace group, with an optional
 * trace span around the call. Instances are stateless and all compare equal.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.AideScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

public final class AideScreen implements Screen {
   public static final AideScreen INSTANCE = new AideScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(-1166498971);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1166498971, changed, -1, "com.brivaro.app.navigation.screens.AideScreen.Content (Screens.kt:314)");
      }

      // The implementation gets the constant 6, not the incoming changed bits.
      AideScreenImpl.INSTANCE.Content(composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      return 80333001;
   }

   @Override
   public String toString() {
      return "AideScreen";
   }

   @Override
   public boolean equals(Object other) {
      // Only the identity check and the type check decide the result; no fields exist to compare.
      if (this != other) {
         if (!(other instanceof AideScreen)) {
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
