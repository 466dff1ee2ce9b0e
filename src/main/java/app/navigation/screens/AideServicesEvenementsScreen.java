/*
 * Navigation screen that renders the events help view from AideServicesEvenementsView.INSTANCE. It
 * opens a replaceable group, emits trace events only when tracing is active, delegates, then
 * closes the group in reverse order.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.AideServicesEvenementsView;
import cafe.adriel.voyager.core.screen.Screen;

/** Aide — services evenements. */
public final class AideServicesEvenementsScreen implements Screen {
  public static final AideServicesEvenementsScreen INSTANCE = new AideServicesEvenementsScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(597225581);
    // Trace calls run only while a trace is in progress, and the matching check below mirrors this
    // one so each start gets its end.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(597225581, $changed, -1, "com.example.app.navigation.screens.AideServicesEvenementsScreen.Content (Screens.kt:461)");
    }
    AideServicesEvenementsView.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AideServicesEvenementsScreen)) return false;
    return true;
  }

  /**
   * The key comes from the Screen interface's default implementation, not from a value chosen in
   * this class.
   */
  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  @Override
  public int hashCode() { return 371493841; }

  @Override
  public String toString() { return "AideServicesEvenementsScreen"; }
}
