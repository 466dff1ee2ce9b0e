/*
 * Wraps newer platform calls with the NewApi lint check suppressed: allowing device credentials on
 * a biometric prompt builder, making an empty WindowInsets builder, and creating and sizing a
 * RenderNode.
 */
package app.splash;

import android.annotation.SuppressLint;
import android.graphics.RenderNode;
import android.hardware.biometrics.BiometricPrompt;
import android.view.WindowInsets;

public abstract class PlatformApiHelper {
    @SuppressLint({"NewApi"})
    public static void enableDeviceCredential(BiometricPrompt.Builder builder) {
        builder.setDeviceCredentialAllowed(true);
    }

    @SuppressLint({"NewApi"})
    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    @SuppressLint({"NewApi"})
    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    @SuppressLint({"NewApi"})
    public static void setRenderNodePosition(RenderNode renderNode, int i, int i2) {
        // Anchors the node at the origin, so the two ints become the right and bottom edges; (300,
        // 200) yields bounds from 0,0 to 300,200.
        renderNode.setPosition(0, 0, i, i2);
    }
}
