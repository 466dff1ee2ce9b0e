/*
 * Navigation screen for the main help services view, which it renders by delegating to
 * AideServicesScreenImpl.INSTANCE inside a replaceable group with optional trace events.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.AideServicesScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

/** Aide — services. */
public final class AideServicesScreen implements Screen {
  public static final AideServicesScreen INSTANCE = new AideServicesScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-2017605149);
    if (ComposerKt.isTraceInProgress()) {
      // Traced only when the runtime reports a trace in progress; the end event below is guarded
      // by the same check.
      ComposerKt.traceEventStart(-2017605149, $changed, -1, "com.example.app.navigation.screens.AideServicesScreen.Content (Screens.kt:451)");
    }
    AideServicesScreenImpl.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    // Equality is by type alone: any AideServicesScreen matches, null and other types do not.
    if (this == other) return true;
    if (!(other instanceof AideServicesScreen)) return false;
    return true;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  @Override
  public int hashCode() { return -1858741817; }

  @Override
  public String toString() { return "AideServicesScreen"; }
}
