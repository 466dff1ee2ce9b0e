/*
 * Navigation screen that passes itself and part of its caller's change flags to
 * InfluenceursViewKt.InfluenceursView, inside a replaceable group with optional trace events.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.coroutines.InfluenceursViewKt;
import cafe.adriel.voyager.core.screen.Screen;

public final class InfluenceursScreen implements Screen {
  public static final InfluenceursScreen INSTANCE = new InfluenceursScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(458228509);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(458228509, $changed, -1, "com.example.app.navigation.screens.InfluenceursScreen.Content (Screens.kt:1076)");
    }
    // The mask 0xe keeps only bits 1 to 3 of $changed; for example $changed = 22 (binary 10110)
    // becomes 6 (binary 00110) before it is passed on.
    InfluenceursViewKt.InfluenceursView(this, $composer, $changed & 0xe);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof InfluenceursScreen;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  /**
   * Fixed hash, consistent with the type-only equals.
   */
  @Override
  public int hashCode() { return 923280001; }

  @Override
  public String toString() { return "InfluenceursScreen"; }
}
