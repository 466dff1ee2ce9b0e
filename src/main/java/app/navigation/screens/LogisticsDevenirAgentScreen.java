/*
 * Navigation screen that composes a new DevenirAgentScreen each time Content runs, passing 0 as
 * its change flags, inside a replaceable group with optional trace events.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import logistics.screens.DevenirAgentScreen;

/** Logistics — devenir agent. */
public final class LogisticsDevenirAgentScreen implements Screen {
  public static final LogisticsDevenirAgentScreen INSTANCE = new LogisticsDevenirAgentScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-909151899);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-909151899, $changed, -1, "com.example.app.navigation.screens.LogisticsDevenirAgentScreen.Content (Screens.kt:1104)");
    }
    // A fresh DevenirAgentScreen is built per call, so nothing stored in that object's fields
    // survives a recomposition.
    new DevenirAgentScreen().Content($composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Any LogisticsDevenirAgentScreen equals this one; null and other types give false.
    if (!(other instanceof LogisticsDevenirAgentScreen)) return false;
    return true;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  @Override
  public int hashCode() { return -1703197239; }

  @Override
  public String toString() { return "LogisticsDevenirAgentScreen"; }
}
