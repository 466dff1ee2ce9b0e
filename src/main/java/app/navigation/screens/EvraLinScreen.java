/*
 * Navigation screen that renders EvraLinScreenImpl.INSTANCE inside a replaceable group, with trace
 * events around it while tracing runs; all instances compare equal and share one hash.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import evralin.screens.EvraLinScreenImpl;

public final class EvraLinScreen implements Screen {
  public static final EvraLinScreen INSTANCE = new EvraLinScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1970177512);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1970177512, $changed, -1, "com.example.app.navigation.screens.EvraLinScreen.Content (Screens.kt:1872)");
    }
    EvraLinScreenImpl.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof EvraLinScreen)) return false;
    return true;
  }

  /**
   * Uses the Screen interface's default key rather than one computed from this class.
   */
  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  @Override
  public int hashCode() { return 1695732668; }

  @Override
  public String toString() { return "EvraLinScreen"; }
}
