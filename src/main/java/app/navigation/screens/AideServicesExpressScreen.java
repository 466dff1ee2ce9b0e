/*
 * Navigation screen that renders the express help view from AideServicesExpressView.INSTANCE
 * inside a replaceable group, with optional tracing, and compares equal to any other instance of
 * its own type.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.AideServicesExpressView;
import cafe.adriel.voyager.core.screen.Screen;

/** Aide — services express. */
public final class AideServicesExpressScreen implements Screen {
  /**
   * Shared instance; since equality is by type, a separately built instance compares equal to it.
   */
  public static final AideServicesExpressScreen INSTANCE = new AideServicesExpressScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1589240797);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1589240797, $changed, -1, "com.example.app.navigation.screens.AideServicesExpressScreen.Content (Screens.kt:476)");
    }
    AideServicesExpressView.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Returns false for null and for any other screen type, true for any
    // AideServicesExpressScreen.
    return other instanceof AideServicesExpressScreen;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  /**
   * Constant hash, consistent with equals treating all instances alike.
   */
  @Override
  public int hashCode() { return 1790222913; }

  @Override
  public String toString() { return "AideServicesExpressScreen"; }
}
