/*
 * Navigation screen that renders the visits list from MesVisitesScreen.INSTANCE inside a
 * replaceable group, with optional trace events, and compares equal to any instance of its type.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.immobilier.screens.MesVisitesScreen;
import cafe.adriel.voyager.core.screen.Screen;

public final class ImmobilierMesVisitesScreen implements Screen {
  public static final ImmobilierMesVisitesScreen INSTANCE = new ImmobilierMesVisitesScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(1061651441);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1061651441, $changed, -1, "com.example.app.navigation.screens.ImmobilierMesVisitesScreen.Content (Screens.kt:1021)");
    }
    // Delegates to the shared MesVisitesScreen instance rather than building a new one per
    // composition.
    MesVisitesScreen.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // True for any ImmobilierMesVisitesScreen, false for null or other screen types.
    return other instanceof ImmobilierMesVisitesScreen;
  }
  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }
  /**
   * Fixed hash, consistent with the type-only equals.
   */
  @Override
  public int hashCode() { return 427018837; }
  @Override
  public String toString() { return "ImmobilierMesVisitesScreen"; }
}
