/*
 * Wraps view translation and scroll capture platform APIs, plus setting a render effect on a
 * RenderNode, each with the NewApi lint check suppressed. Requests and responses carry text under
 * the same "android:text" key. setTranslationText and getTranslationText must therefore keep using
 * one key for a value to round-trip. The other members only cast, construct or forward, and noop
 * does nothing.
 */
package app.splash;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class TranslationApiHelper {
    @SuppressLint({"NewApi"})
    public static ViewTranslationCallback asTranslationCallback(Object obj) {
        // The cast throws ClassCastException if the object is not a ViewTranslationCallback.
        return (ViewTranslationCallback) obj;
    }

    @SuppressLint({"NewApi"})
    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long j) {
        // The long is the virtual child id that goes with the AutofillId, identifying which part
        // of the view is being translated.
        return new ViewTranslationRequest.Builder(autofillId, j);
    }

    @SuppressLint({"NewApi"})
    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    @SuppressLint({"NewApi"})
    public static TranslationResponseValue getTranslationText(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }

    @SuppressLint({"NewApi"})
    public static void noop() {
    }

    @SuppressLint({"NewApi"})
    public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    @SuppressLint({"NewApi"})
    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        builder.setValue("android:text", translationRequestValue);
    }
}
