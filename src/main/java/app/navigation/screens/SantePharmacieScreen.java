/*
 * Navigation screen that constructs a SantePharmacieView with a null argument on every composition
 * and renders it inside a replaceable group, with trace events only while tracing is active.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.sante.screens.SantePharmacieView;

/** Sante — pharmacie. */
public final class SantePharmacieScreen implements Screen {
  public static final SantePharmacieScreen INSTANCE = new SantePharmacieScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(371059905);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(371059905, $changed, -1, "com.example.app.navigation.screens.SantePharmacie.Content (Screens.kt:1831)");
    }

    // The null constructor argument is passed as is; how SantePharmacieView handles it is decided
    // inside that class.
    new SantePharmacieView(null).Content($composer, 0);

    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof SantePharmacieScreen;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  @Override
  public int hashCode() { return 1502392101; }

  /**
   * Returns "SantePharmacie", without the Screen suffix, so this text differs from the class name
   * SantePharmacieScreen.
   */
  @Override
  public String toString() { return "SantePharmacie"; }
}
