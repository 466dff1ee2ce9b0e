/*
 * Voyager Screen whose Content passes a newly constructed IdentiteScreen to
 * MessagesCategoryKt.OuvrirEcran within a replace group, tracing around the call only while a
 * trace runs.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.feature.profile.IdentiteScreen;
import cafe.adriel.voyager.core.screen.Screen;

/**
 * Opens a new IdentiteScreen in its place. Every instance of this class compares equal,
 * so INSTANCE and a fresh one are interchangeable.
 */
public final class ProfilIdentiteScreen implements Screen {
   public static final ProfilIdentiteScreen INSTANCE = new ProfilIdentiteScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(-673160894);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-673160894, changed, -1, "com.brivaro.app.navigation.screens.ProfilIdentiteScreen.Content (Screens.kt:1641)");
      }

      // MessagesCategoryKt has no import, so it resolves from this same package; the third
      // argument is a literal 0 rather than the incoming changed.
      MessagesCategoryKt.OuvrirEcran(new IdentiteScreen(), composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      // Constant hash, which is valid because equals treats every instance of this class as equal.
      return -153067930;
   }

   @Override
   public String toString() {
      return "ProfilIdentiteScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ProfilIdentiteScreen)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public String getKey() {
      // Relies on the Screen interface's default key instead of a custom one.
      return Screen.DefaultImpls.getKey(this);
   }
}
