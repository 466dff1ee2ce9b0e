/*
 * A Voyager screen for the express section. Inside one replace group it delegates rendering to
 * ExpressContent.INSTANCE. The equals, hashCode and getKey methods make every instance act as the
 * same screen.
 */
package app.navigation.screens;

import screens.ExpressContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ════════════════════════════════════════════════════════════════
//  EXPRESS
// ════════════════════════════════════════════════════════════════

public final class ExpressScreen implements Screen {

    public static final ExpressScreen INSTANCE = new ExpressScreen();

    @Override
    public void Content(Composer composer, int i) {
        // This replace group encloses the delegate call and is closed after it. The guarded trace
        // calls pair up the same way.
        composer.startReplaceGroup(-138070652);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-138070652, i, -1, "com.kelvora.app.navigation.screens.ExpressScreen.Content (Screens.kt:861)");
        }
        ExpressContent.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Type-based equality with the constant hashCode below means a separately built instance
        // still matches INSTANCE.
        return this == other || (other instanceof ExpressScreen);
    }

    @Override
    public int hashCode() { return -960674008; }

    @Override
    public String toString() { return "ExpressScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
