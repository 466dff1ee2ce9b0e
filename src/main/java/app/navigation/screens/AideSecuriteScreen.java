/*
 * Navigation screen that, when composed, draws the security help content by handing the composer
 * to AideSecuriteScreenImpl.INSTANCE. The call sits inside its own replaceable group, with trace
 * events around it while a trace runs. Equality, hash and key treat every instance as the same
 * screen.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import aide.screens.AideSecuriteScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

/** Aide — aide & securite. */
public final class AideSecuriteScreen implements Screen {
  public static final AideSecuriteScreen INSTANCE = new AideSecuriteScreen();

  @Override
  public void Content(Composer $composer, int $changed) {
    // Opens the group that endReplaceGroup closes at the end of this method; both must run on each
    // call, so no early return belongs between them.
    $composer.startReplaceGroup(-1523230799);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1523230799, $changed, -1, "com.example.app.navigation.screens.AideSecuriteScreen.Content (Screens.kt:523)");
    }

    AideSecuriteScreenImpl.INSTANCE.Content($composer, 6);

    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AideSecuriteScreen)) return false;
    return true;
  }

  @Override
  public String getKey() { return Screen.DefaultImpls.getKey(this); }

  @Override
  public int hashCode() { return -894276075; }

  @Override
  public String toString() { return "AideSecuriteScreen"; }
}
