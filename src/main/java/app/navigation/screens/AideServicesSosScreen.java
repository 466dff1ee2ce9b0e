/*
 * Navigation screen that renders the SOS service view SosServiceScreen.INSTANCE from aide.screens,
 * wrapped in a replaceable group and optional trace events, with type-based equality.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.SosServiceScreen;
import cafe.adriel.voyager.core.screen.Screen;

/** Aide — SOS. */
public final class AideServicesSosScreen implements Screen {
  public static final AideServicesSosScreen INSTANCE = new AideServicesSosScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1360580612);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1360580612, $changed, -1, "com.example.app.navigation.screens.AideServicesSosScreen.Content (Screens.kt:471)");
    }
    // This SOS view comes from aide.screens; SosScreen in this package renders a different one,
    // SosView from evralin.sos.
    SosServiceScreen.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AideServicesSosScreen)) return false;
    return true;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  /**
   * Constant hash matching the type-only equals above.
   */
  @Override
  public int hashCode() { return 1045316008; }

  @Override
  public String toString() { return "AideServicesSosScreen"; }
}
