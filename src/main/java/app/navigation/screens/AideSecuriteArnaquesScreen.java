/*
 * Voyager navigation entry whose Content forwards to the class of the same simple name in
 * aide.screens. Because both classes are called AideSecuriteArnaquesScreen, the target is written
 * with its full package name. Content frames the call with a replace group and optional tracing.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/**
 * Renders the shared aide.screens.AideSecuriteArnaquesScreen.instance inside one replace group. All
 * instances of this class compare equal.
 */
public final class AideSecuriteArnaquesScreen implements Screen {
   public static final AideSecuriteArnaquesScreen INSTANCE = new AideSecuriteArnaquesScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(1268477767);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1268477767, changed, -1, "com.brivaro.app.navigation.screens.AideSecuriteArnaquesScreen.Content (Screens.kt:533)");
      }

      // The fully qualified name is needed here, since the simple name inside this file refers to
      // this class itself, not the aide.screens one.
      aide.screens.AideSecuriteArnaquesScreen.instance.Content(composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      // Constant hash; matches equals, which accepts any instance of this class.
      return 60535339;
   }

   @Override
   public String toString() {
      return "AideSecuriteArnaquesScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof AideSecuriteArnaquesScreen)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public String getKey() {
      // Uses the interface's default key rather than defining one.
      return Screen.DefaultImpls.getKey(this);
   }
}
