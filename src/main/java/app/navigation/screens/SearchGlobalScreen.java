/*
 * Navigation screen that renders the global search view from GlobalSearchScreen.INSTANCE in
 * app.feature.profile, wrapped in a replaceable group and optional trace events.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.feature.profile.GlobalSearchScreen;
import cafe.adriel.voyager.core.screen.Screen;

public final class SearchGlobalScreen implements Screen {
  public static final SearchGlobalScreen INSTANCE = new SearchGlobalScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-838469337);
    if (ComposerKt.isTraceInProgress()) {
      // Start and end trace events are both guarded by isTraceInProgress, so neither fires when
      // tracing is off.
      ComposerKt.traceEventStart(-838469337, $changed, -1, "com.example.app.navigation.screens.SearchGlobalScreen.Content (Screens.kt:224)");
    }
    GlobalSearchScreen.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof SearchGlobalScreen;
  }
  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }
  /**
   * Fixed hash, consistent with equals matching any SearchGlobalScreen.
   */
  @Override
  public int hashCode() { return -310189045; }
  @Override
  public String toString() { return "SearchGlobalScreen"; }
}
