/*
 * Navigation screen that composes a newly built ImmobilierPublicationController on each call to
 * Content, wrapped in a replaceable group and optional trace events.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.immobilier.screens.ImmobilierPublicationController;
import cafe.adriel.voyager.core.screen.Screen;

public final class ImmobilierScreen implements Screen {
  public static final ImmobilierScreen INSTANCE = new ImmobilierScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(164602291);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(164602291, $changed, -1, "com.example.app.navigation.screens.ImmobilierScreen.Content (Screens.kt:955)");
    }

    // The controller is constructed afresh every time Content runs, so its own fields start from
    // their initial values on each composition.
    new ImmobilierPublicationController().Content($composer, 0);

    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ImmobilierScreen;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  /**
   * Constant hash so equal instances hash alike.
   */
  @Override
  public int hashCode() { return -1778332265; }

  @Override
  public String toString() { return "ImmobilierScreen"; }
}
