/*
 * Voyager Screen that forwards Content to QrHubScreen.INSTANCE inside a replace group, tracing
 * around the call only while a trace is running. Instances carry no state and compare equal.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.airtime.QrHubScreen;
import cafe.adriel.voyager.core.screen.Screen;

public final class QrScreen implements Screen {
   public static final QrScreen INSTANCE = new QrScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(1514005469);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1514005469, changed, -1, "com.brivaro.app.navigation.screens.QrScreen.Content (Screens.kt:1756)");
      }

      // Masking with 0 always yields 0, e.g. 6 & 0 = 0, so QrHubScreen receives 0 whatever changed
      // was.
      int forwardedChanged = changed & 0;
      QrHubScreen.INSTANCE.Content(composer, forwardedChanged);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      return -1419463871;
   }

   @Override
   public String toString() {
      return "QrScreen";
   }

   @Override
   public boolean equals(Object other) {
      // Identity or matching type decides equality; null fails the instanceof test and returns
      // false.
      if (this != other) {
         if (!(other instanceof QrScreen)) {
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
