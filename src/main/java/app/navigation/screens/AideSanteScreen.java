/*
 * Renders the health help page itself instead of delegating to another screen object. Content
 * opens an outer replace group, then an inner one, and calls AideCardComponents.InfoPage with a
 * fixed title, a fixed description and ComposableSingletons.santeIcon. Trace spans and groups are
 * then closed innermost first. All instances compare equal.
 */
package app.navigation.screens;

import aide.screens.AideCardComponents;
import aide.screens.ComposableSingletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

public final class AideSanteScreen implements Screen {
   public static final AideSanteScreen INSTANCE = new AideSanteScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(271252540);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(271252540, changed, -1, "com.brivaro.app.navigation.screens.AideSanteScreen.Content (Screens.kt:488)");
      }

      // Inlined content of the health help screen implementation
      composer.startReplaceGroup(1002319550);
      if (ComposerKt.isTraceInProgress()) {
         // The inner trace span reports a fixed 6 as its changed value, independent of the outer
         // changed argument.
         ComposerKt.traceEventStart(1002319550, 6, -1, "com.brivaro.app.feature.aide.screens.AideSanteScreenImpl.Content (AideRacineScreens.kt:1366)");
      }

      // Title and description are string literals, so changing the displayed copy means editing
      // them here; 438 is passed through as InfoPage's changed argument.
      AideCardComponents.InfoPage("Nuvelia Sant\u00e9",
              "Consultez un m\u00e9decin en ligne, trouvez une pharmacie proche et g\u00e9rez votre carnet m\u00e9dical num\u00e9rique, le tout depuis Nuvelia.",
              ComposableSingletons.santeIcon, composer, 438);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // The inner group must end before the outer trace span ends and before the outer
      // endReplaceGroup, mirroring the opening order so the composer's group nesting stays
      // balanced.
      composer.endReplaceGroup();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      // Fixed value, valid because equals treats all instances as one.
      return -449583136;
   }

   @Override
   public String toString() {
      return "AideSanteScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof AideSanteScreen)) {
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
