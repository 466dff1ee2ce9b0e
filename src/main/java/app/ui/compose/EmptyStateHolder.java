/*
 * Single shared LinkButtonState instance that adds no state or behaviour of its own.
 */
package app.ui.compose;

import app.math.LinkButtonState;

public final class EmptyStateHolder extends LinkButtonState {
    public static final EmptyStateHolder INSTANCE = new EmptyStateHolder();
}
