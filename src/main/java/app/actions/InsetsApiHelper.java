/*
 * Static one-line wrappers around window-inset animation and biometric prompt platform calls. The
 * NewApi lint check is suppressed on each, so callers must ensure the running platform level
 * provides these APIs.
 */
package app.actions;

import android.annotation.SuppressLint;
import android.graphics.Insets;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class InsetsApiHelper {
    @SuppressLint({"NewApi"})
    public static WindowInsetsAnimationControlListener asInsetsControlListener(Object obj) {
        return (WindowInsetsAnimationControlListener) obj;
    }

    @SuppressLint({"NewApi"})
    public static void controlInsetsAnimation(WindowInsetsController windowInsetsController, int i, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener windowInsetsAnimationControlListener) {
        // A duration of -1 requests an animation with no predetermined length, and the null
        // interpolator means it follows no interpolation curve.
        windowInsetsController.controlWindowInsetsAnimation(i, -1L, null, cancellationSignal, windowInsetsAnimationControlListener);
    }

    @SuppressLint({"NewApi"})
    public static void setAllowedAuthenticators(BiometricPrompt.Builder builder) {
        builder.setAllowedAuthenticators(32783);
    }

    @SuppressLint({"NewApi"})
    public static void setInsetsAndAlpha(WindowInsetsAnimationController windowInsetsAnimationController, Insets insets) {
        // An alpha of 1.0 keeps the insets fully opaque, and 0.0 is passed as the animation
        // fraction.
        windowInsetsAnimationController.setInsetsAndAlpha(insets, 1.0f, 0.0f);
    }
}
