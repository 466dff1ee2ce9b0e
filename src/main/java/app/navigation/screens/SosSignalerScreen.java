/*
 * Navigation screen that renders the SOS reporting view from SosSignalerScreenImpl.INSTANCE in
 * evralin.sos, inside a replaceable group with optional trace events and type-based equality.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import evralin.sos.SosSignalerScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

/** SOS — signaler. */
public final class SosSignalerScreen implements Screen {
  public static final SosSignalerScreen INSTANCE = new SosSignalerScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1168919072);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1168919072, $changed, -1, "com.example.app.navigation.screens.SosSignalerScreen.Content (Screens.kt:1934)");
    }
    // Delegates to the shared reporting view instance rather than creating a new view per
    // composition.
    SosSignalerScreenImpl.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SosSignalerScreen)) return false;
    return true;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  /**
   * Fixed hash, matching equals, which treats every SosSignalerScreen as equal.
   */
  @Override
  public int hashCode() { return -1951962940; }

  @Override
  public String toString() { return "SosSignalerScreen"; }
}
