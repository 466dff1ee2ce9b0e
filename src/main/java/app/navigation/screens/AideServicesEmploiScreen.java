/*
 * Navigation screen whose Content renders the employment help view held in
 * AideServicesEmploiScreenImpl.INSTANCE, wrapped in a replaceable group and optional trace events.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.AideServicesEmploiScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

/** Aide — services emploi. */
public final class AideServicesEmploiScreen implements Screen {
  public static final AideServicesEmploiScreen INSTANCE = new AideServicesEmploiScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-472432063);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-472432063, $changed, -1, "com.example.app.navigation.screens.AideServicesEmploiScreen.Content (Screens.kt:456)");
    }

    // Utilisation de l'instance unique du composant
    AideServicesEmploiScreenImpl.INSTANCE.Content($composer, 6);

    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    // Every AideServicesEmploiScreen equals this one, including any built through the implicit
    // public constructor; null fails the instanceof test and gives false.
    if (this == other) return true;
    if (!(other instanceof AideServicesEmploiScreen)) return false;
    return true;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  /**
   * The fixed hash keeps equal objects hashing alike, which the equals above needs because all
   * instances compare equal.
   */
  @Override
  public int hashCode() { return -2134735707; }

  @Override
  public String toString() { return "AideServicesEmploiScreen"; }
}
