/*
 * Navigation screen that renders the bookings list by composing MesSejoursScreen. Unlike siblings
 * that reuse a shared view instance and pass 6, it constructs a new MesSejoursScreen on every
 * composition and passes 0 as its change flags.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.immobilier.screens.MesSejoursScreen;
import cafe.adriel.voyager.core.screen.Screen;

/** Immobilier — bookings (MesReservations). */
public final class ImmobilierMesReservationsScreen implements Screen {
  public static final ImmobilierMesReservationsScreen INSTANCE = new ImmobilierMesReservationsScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    $composer.startReplaceGroup(-1168988609);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1168988609, $changed, -1, "com.example.app.navigation.screens.ImmobilierMesReservationsScreen.Content (Screens.kt:1016)");
    }
    
    // A new object is made on each call, including every recomposition, so values held in that
    // object's own fields are not carried over from one call to the next.
    new MesSejoursScreen().Content($composer, 0);

    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Any ImmobilierMesReservationsScreen, however created, is equal to this one; null gives
    // false.
    if (!(other instanceof ImmobilierMesReservationsScreen)) return false;
    return true;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  @Override
  public int hashCode() {
    return 2013381155; // Constant since it is an object without state
  }

  @Override
  public String toString() { return "ImmobilierMesReservationsScreen"; }
}
