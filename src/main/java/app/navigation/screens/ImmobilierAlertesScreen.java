/*
 * Voyager Screen that forwards Content to AlertesImmobilierScreen.INSTANCE, bracketed by a replace
 * group and optional tracing. Equality, hash and string form are fixed and ignore instance
 * identity.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.immobilier.screens.AlertesImmobilierScreen;
import cafe.adriel.voyager.core.screen.Screen;

/**
 * Renders the shared AlertesImmobilierScreen.INSTANCE rather than building a new one on each
 * composition.
 */
public final class ImmobilierAlertesScreen implements Screen {
   public static final ImmobilierAlertesScreen INSTANCE = new ImmobilierAlertesScreen();

   @Override
   public void Content(Composer composer, int changed) {
      // Opens a group under a fixed key so the delegate's composition is kept as one replaceable
      // unit; it is closed after the trace span ends.
      composer.startReplaceGroup(-2068787545);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-2068787545, changed, -1, "com.brivaro.app.navigation.screens.ImmobilierAlertesScreen.Content (Screens.kt:965)");
      }

      // A fixed 6 is passed as the delegate's changed argument.
      AlertesImmobilierScreen.INSTANCE.Content(composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      // Constant hash, consistent with the type-only equals below.
      return -122337141;
   }

   @Override
   public String toString() {
      return "ImmobilierAlertesScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ImmobilierAlertesScreen)) {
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
