/*
 * A Voyager screen for the social feed. Unlike the other wrappers, it passes itself to
 * FilSocialScreens.filSocialContent together with part of its own change flags. The feed content
 * therefore receives the screen instance as an argument. Type-based equality with a constant hash
 * makes every instance the same screen.
 */
package app.navigation.screens;

import app.feature.fil.FilSocialScreens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ════════════════════════════════════════════════════════════════
//  FIL
// ════════════════════════════════════════════════════════════════

public final class FilScreen implements Screen {

    public static final FilScreen INSTANCE = new FilScreen();

    @Override
    public void Content(Composer composer, int i) {
        // The replace group wraps the delegate and is closed after it. The trace calls are paired
        // under one guard.
        composer.startReplaceGroup(560813213);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(560813213, i, -1, "com.kelvora.app.navigation.screens.FilScreen.Content (Screens.kt:886)");
        }
        // The mask 14 keeps only bits 1 to 3 of i, so for example i = 15 becomes 14 and i = 16
        // becomes 0.
        FilSocialScreens.filSocialContent(this, composer, i & 14);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Equality by type stays consistent with the fixed hashCode.
        return this == other || (other instanceof FilScreen);
    }

    @Override
    public int hashCode() { return -910744831; }

    @Override
    public String toString() { return "FilScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
