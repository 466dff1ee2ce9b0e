package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.wallet.screens.WalletQRPayScreen;

/**
 * Renders WalletQRPayScreen.INSTANCE from within two nested replace groups, one for this
 * navigation entry and one for the QR scanner implementation. Each group carries its own trace
 * span when tracing is active, and groups close innermost first. Equality depends only on type.
 */
public final class QrScannerScreen implements Screen {
   public static final QrScannerScreen INSTANCE = new QrScannerScreen();

   @Override
   public void Content(Composer composer, int changed) {
      composer.startReplaceGroup(-1398805967);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1398805967, changed, -1, "com.brivaro.app.navigation.screens.QrScannerScreen.Content (Screens.kt:1766)");
      }

      // Inlined content of the QR scanner screen implementation
      composer.startReplaceGroup(-1301809932);
      if (ComposerKt.isTraceInProgress()) {
         // The inner span reports the constant 6 rather than forwarding the outer changed.
         ComposerKt.traceEventStart(-1301809932, 6, -1, "com.brivaro.app.feature.services.screens.QrScannerScreenImpl.Content (QrScreens.kt:139)");
      }

      // The wallet QR pay screen receives a fixed 6 as its changed argument.
      WalletQRPayScreen.INSTANCE.Content(composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // Closing the inner group before the outer span and group keeps the composer's nesting
      // balanced.
      composer.endReplaceGroup();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
   }

   @Override
   public int hashCode() {
      // Fixed hash; valid because all instances are equal.
      return -1285828715;
   }

   @Override
   public String toString() {
      return "QrScannerScreen";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof QrScannerScreen)) {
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
