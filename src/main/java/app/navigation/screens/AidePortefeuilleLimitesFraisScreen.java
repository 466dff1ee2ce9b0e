/*
 * Wraps AidePortefeuilleLimitesFraisScreenImpl.INSTANCE as a Voyager Screen. Content opens a
 * replace group and, only while a trace is running, a trace span. It then renders the
 * implementation and closes the span and the group in reverse order. Every instance compares equal
 * and returns one fixed hash code.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.AidePortefeuilleLimitesFraisScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

public final class AidePortefeuilleLimitesFraisScreen implements Screen {
   /**
    * Single reusable instance; because equals accepts any instance of this class, a newly
    * constructed one is interchangeable with it in navigation comparisons.
    */
   public static final AidePortefeuilleLimitesFraisScreen INSTANCE = new AidePortefeuilleLimitesFraisScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(-2002898839);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-2002898839, changed, -1, "com.brivaro.app.navigation.screens.AidePortefeuilleLimitesFraisScreen.Content (Screens.kt:371)");
      }

      // The implementation receives a fixed 6 as its second argument instead of the caller's
      // changed value.
      AidePortefeuilleLimitesFraisScreenImpl.INSTANCE.Content(composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      return -1269923635;
   }

   @Override
   public String toString() {
      return "AidePortefeuilleLimitesFraisScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof AidePortefeuilleLimitesFraisScreen)) {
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
