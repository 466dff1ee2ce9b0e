/*
 * Shows the merchant QR page by rendering WalletReceiveScreen.INSTANCE. Content nests two replace
 * groups, the outer keyed for this screen and the inner for the merchant QR implementation. Each
 * group has its own optional trace span, and they close innermost first. All instances compare
 * equal.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.wallet.screens.WalletReceiveScreen;

public final class QrMarchandScreen implements Screen {
   public static final QrMarchandScreen INSTANCE = new QrMarchandScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(861194673);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(861194673, changed, -1, "com.brivaro.app.navigation.screens.QrMarchandScreen.Content (Screens.kt:1761)");
      }

      // Inlined content of the merchant QR screen implementation
      composer.startReplaceGroup(793351284);
      if (ComposerKt.isTraceInProgress()) {
         // The inner span records a fixed 6 as its changed value, independent of the outer changed
         // argument.
         ComposerKt.traceEventStart(793351284, 6, -1, "com.brivaro.app.feature.services.screens.QrMarchandScreenImpl.Content (QrScreens.kt:133)");
      }

      // Delegates to the wallet receive screen with a fixed 6 as its changed argument.
      WalletReceiveScreen.INSTANCE.Content(composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // Order matters: inner group ends, then the outer trace span, then the outer group,
      // reversing how they were opened.
      composer.endReplaceGroup();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      // Constant hash, consistent with equals accepting any instance of this class.
      return 1774026773;
   }

   @Override
   public String toString() {
      return "QrMarchandScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof QrMarchandScreen)) {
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
