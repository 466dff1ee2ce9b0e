/*
 * Voyager Screen that builds a fresh ImmobilierCandidaturesScreenImpl each time Content runs and
 * renders it between startReplaceGroup and endReplaceGroup, tracing only when a trace is active.
 * Instances compare equal by type.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.immobilier.screens.ImmobilierCandidaturesScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

public final class ImmobilierCandidaturesScreen implements Screen {
   public static final ImmobilierCandidaturesScreen INSTANCE = new ImmobilierCandidaturesScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(-208930304);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-208930304, changed, -1, "com.brivaro.app.navigation.screens.ImmobilierCandidaturesScreen.Content (Screens.kt:980)");
      }

      // The bitwise AND with 0 discards every bit of changed, so for example 14 & 0 = 0 and the
      // implementation is always called with 0.
      int forwardedChanged = changed & 0;
      (new ImmobilierCandidaturesScreenImpl()).Content(composer, forwardedChanged);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      return -37023324;
   }

   @Override
   public String toString() {
      return "ImmobilierCandidaturesScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         // Any object of this class is equal, so INSTANCE and a new instance are interchangeable.
         if (!(other instanceof ImmobilierCandidaturesScreen)) {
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
