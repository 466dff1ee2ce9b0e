/*
 * Logger that ignores every call to log, whatever the level and message.
 */
package app.ui.screens;

import app.logging.Logger;

public final class NoOpLogger implements Logger {
    @Override
    public final void log(int i, String str) {
    }
}
