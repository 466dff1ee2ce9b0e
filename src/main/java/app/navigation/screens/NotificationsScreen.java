/*
 * A Voyager screen for notifications. Content opens one replace group and renders a
 * NotificationsScreenImpl inside it. A new NotificationsScreenImpl is constructed on each
 * composition. Every instance of this wrapper is equal to every other, so navigation treats them
 * as one screen.
 */
package app.navigation.screens;

import app.notifications.screens.NotificationsScreenImpl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ════════════════════════════════════════════════════════════════
//  NOTIFICATIONS
// ════════════════════════════════════════════════════════════════

public final class NotificationsScreen implements Screen {

    public static final NotificationsScreen INSTANCE = new NotificationsScreen();

    @Override
    public void Content(Composer composer, int i) {
        // This group wraps the delegate and is closed after it. The guarded trace start and end
        // pair up.
        composer.startReplaceGroup(1518487036);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1518487036, i, -1, "com.kelvora.app.navigation.screens.NotificationsScreen.Content (Screens.kt:219)");
        }
        // The delegate is a new object on each run of Content, called with flags 0. It is not a
        // shared instance.
        new NotificationsScreenImpl().Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Type-based equality agrees with the constant hashCode.
        return this == other || (other instanceof NotificationsScreen);
    }

    @Override
    public int hashCode() { return 779895200; }

    @Override
    public String toString() { return "NotificationsScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
