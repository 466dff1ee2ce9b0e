/*
 * Shows the agriculture hub by handing rendering to the hub's shared instance, wrapped in one
 * replace group with optional tracing. Every instance of this class compares equal, and they all
 * share a fixed hash.
 */
package app.navigation.screens;

import agriculture.screens.AgricultureHubScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Agriculture screen. */
public final class AgricultureScreen implements Screen {

    public static final AgricultureScreen instance = new AgricultureScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        // The group opened here is closed by endReplaceGroup after the delegate returns. An early
        // return between the two would leave the group open.
        composer.startReplaceGroup(314301125);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(314301125, changed, -1, "com.vantelo.app.navigation.screens.AgricultureScreen.Content (Screens.kt:274)");
        AgricultureHubScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AgricultureScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        // The constant keeps hashing consistent with equals, which treats any two instances as the
        // same screen.
        return 2077218601;
    }

    @Override
    public final String toString() {
        return "AgricultureScreen";
    }
}
