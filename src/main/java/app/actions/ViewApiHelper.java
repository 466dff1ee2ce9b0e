/*
 * Static wrappers that construct biometric prompt and precomputed-text builders and set a view's
 * outline shadow colors, each with the NewApi lint check suppressed. The color setters take the
 * color first and the view second. noop has an empty body.
 */
package app.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.View;

public abstract class ViewApiHelper {
    @SuppressLint({"NewApi"})
    public static BiometricPrompt.Builder createBiometricPromptBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    @SuppressLint({"NewApi"})
    public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    @SuppressLint({"NewApi"})
    public static void noop() {
    }

    @SuppressLint({"NewApi"})
    public static void setAmbientShadowColor(int i, View view) {
        // This changes only the ambient shadow color; the spot shadow is set separately by
        // setSpotShadowColor.
        view.setOutlineAmbientShadowColor(i);
    }

    @SuppressLint({"NewApi"})
    public static void setSpotShadowColor(int i, View view) {
        view.setOutlineSpotShadowColor(i);
    }

    @SuppressLint({"NewApi"})
    public static void buildPrecomputedParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
