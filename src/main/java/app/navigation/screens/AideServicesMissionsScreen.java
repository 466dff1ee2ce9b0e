/*
 * Navigation screen that renders the missions help view from AideServicesMissionsView.INSTANCE.
 * The delegated call is wrapped in a replaceable group and in trace events emitted only while
 * tracing is on.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.AideServicesMissionsView;
import cafe.adriel.voyager.core.screen.Screen;

/** Aide — services missions. */
public final class AideServicesMissionsScreen implements Screen {
  public static final AideServicesMissionsScreen INSTANCE = new AideServicesMissionsScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    // This group start is paired with endReplaceGroup at the end of Content; the delegated view
    // composes inside it.
    $composer.startReplaceGroup(1216009962);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1216009962, $changed, -1, "com.example.app.navigation.screens.AideServicesMissionsScreen.Content (Screens.kt:466)");
    }
    AideServicesMissionsView.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AideServicesMissionsScreen)) return false;
    return true;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  /**
   * Fixed hash so that instances which equals treats as equal also hash equally in sets and maps.
   */
  @Override
  public int hashCode() { return -1502297586; }

  @Override
  public String toString() { return "AideServicesMissionsScreen"; }
}
