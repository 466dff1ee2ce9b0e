/*
 * Navigation screen that renders the property transactions view from
 * TransactionsImmobilierScreenImpl.INSTANCE, wrapped in a replaceable group and trace events
 * emitted only while tracing is on.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.immobilier.screens.TransactionsImmobilierScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

/** Immobilier — transactions. */
public final class ImmobilierTransactionsScreen implements Screen {
  public static final ImmobilierTransactionsScreen INSTANCE = new ImmobilierTransactionsScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    // Paired with endReplaceGroup at the end of Content; keep any added composable calls between
    // the two.
    $composer.startReplaceGroup(110182696);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(110182696, $changed, -1, "com.example.app.navigation.screens.ImmobilierTransactionsScreen.Content (Screens.kt:1046)");
    }
    TransactionsImmobilierScreenImpl.INSTANCE.Content($composer, 6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ImmobilierTransactionsScreen;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  /**
   * Constant hash matching equals, which accepts any instance of this type.
   */
  @Override
  public int hashCode() { return 35440332; }

  @Override
  public String toString() { return "ImmobilierTransactionsScreen"; }
}
