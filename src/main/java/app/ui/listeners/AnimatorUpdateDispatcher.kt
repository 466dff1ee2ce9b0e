/*
 * Routes animator updates to one of several views chosen by kind, reading each frame's
 * animatedValue as a Float. Kinds 0 and 1 set an alpha directly, kinds 2 and 3 store progress and
 * request a redraw, and every other kind drives an AlphaView's fade layer.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import app.math.Logger2
import camera.ScreenFlashView
import com.brivaro.id.VueCadrage
import com.brivaro.id.VueTraitement
import v2.AlphaView

class AnimatorUpdateDispatcher(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The target must match the cast for its kind, or the first update throws
        // ClassCastException; the animator must also yield Float values.
        when (kind) {
            0 -> {
                val value = valueAnimator.animatedValue as Float
                (target as OverlayView).fadeView.setAlpha(value)
            }
            1 -> {
                val value = valueAnimator.animatedValue as Float
                Logger2.debug("ScreenFlashView", "animateToFullOpacity: value = $value")
                (target as ScreenFlashView).setAlpha(value)
            }
            2 -> {
                val value = valueAnimator.animatedValue as Float
                val view = target as VueCadrage
                view.animationProgress = value
                view.invalidate()
            }
            3 -> {
                val value = valueAnimator.animatedValue as Float
                val view = target as VueTraitement
                view.animationProgress = value
                view.invalidate()
            }
            else -> {
                val value = valueAnimator.animatedValue as Float
                val view = target as AlphaView
                // Maps the fraction to an integer alpha: 0.5 gives 127 because toInt truncates
                // 127.5.
                val scaledValue = (255.0f * value).toInt()
                view.fadeLayer.setAlpha(scaledValue)
                view.fadeFraction = value
            }
        }
    }
}
