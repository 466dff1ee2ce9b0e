/*
 * Navigation screen that renders the loyalty view from ServicesFideliteView.INSTANCE in
 * app.airtime, inside a replaceable group with trace events emitted only during a trace.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.airtime.ServicesFideliteView;
import cafe.adriel.voyager.core.screen.Screen;

/** Services — fidelite. */
public final class ServicesFideliteScreen implements Screen {
  public static final ServicesFideliteScreen INSTANCE = new ServicesFideliteScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    // The group opened here is closed at the end of Content; the loyalty view composes between the
    // two calls.
    $composer.startReplaceGroup(518140908);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(518140908, $changed, -1, "com.example.app.navigation.screens.ServicesFideliteScreen.Content (Screens.kt:1863)");
    }
    ServicesFideliteView.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    // Type-only equality: any ServicesFideliteScreen matches, null or other types do not.
    if (this == other) return true;
    return other instanceof ServicesFideliteScreen;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  @Override
  public int hashCode() { return -772369264; }

  @Override
  public String toString() { return "ServicesFideliteScreen"; }
}
