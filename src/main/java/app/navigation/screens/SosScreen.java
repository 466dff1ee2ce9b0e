/*
 * Navigation screen for the SOS entry point. Content wraps the delegated view in a replaceable
 * group and optional trace events. Instances compare equal by type and share one fixed hash.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import evralin.sos.SosView;
import cafe.adriel.voyager.core.screen.Screen;

/**
 * Holds no state and renders SosView.INSTANCE from the evralin.sos package.
 */
public final class SosScreen implements Screen {
  public static final SosScreen INSTANCE = new SosScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(308612395);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(308612395, $changed, -1, "com.example.app.navigation.screens.SosScreen.Content (Screens.kt:1919)");
    }
    SosView.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Any SosScreen instance, including one made through the implicit constructor, equals this
    // one; null gives false.
    if (!(other instanceof SosScreen)) return false;
    return true;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  /**
   * Constant hash so instances that equals treats as equal also hash equally.
   */
  @Override
  public int hashCode() { return 851669519; }

  @Override
  public String toString() { return "SosScreen"; }
}
