/*
 * Navigation screen that renders the health home view by delegating to a shared SanteHomeScreen
 * instance inside a replaceable group, with trace events around it while tracing runs.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.sante.screens.SanteHomeScreen;

public final class SanteScreen implements Screen {
  public static final SanteScreen INSTANCE = new SanteScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    // Opens the group closed by endReplaceGroup below; both run on every call to Content.
    $composer.startReplaceGroup(341951461);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(341951461, $changed, -1, "com.example.app.navigation.screens.SanteScreen.Content (Screens.kt:1775)");
    }

    // Utilisation directe de l'instance singleton SanteHomeScreen
    SanteHomeScreen.INSTANCE.Content($composer, 6);

    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof SanteScreen;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  /**
   * Constant hash, as every instance is equal under the equals above.
   */
  @Override
  public int hashCode() { return -416581559; }

  @Override
  public String toString() { return "SanteScreen"; }
}
