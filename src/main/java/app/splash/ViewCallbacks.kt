/*
 * One class answers many callback interfaces, and the kind given at construction picks the branch
 * in each method that has more than one. Methods that ignore kind behave the same for every kind,
 * and a kind matching no case falls to the final branch.
 */
package app.splash

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import androidx.camera.view.PreviewView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.core.view.L0_2
import androidx.core.view.y_2
import app.arch.ValueMapper
import app.cameracore.CaptureDefaults
import app.cameracore.PendingSurfaceRequest
import app.cameracore.SurfaceProviderCallback
import app.defaults.DefaultValue
import app.di.InstanceSupplier
import app.graphics.SurfaceReleaser
import app.inject.InstanceProvider
import app.json.ObjectFactory
import app.json.TreeBackedMap
import app.support.ExecutorProvider
import coil3.EventListener
import coil3.request.ImageRequest
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.view.PaymentAuthWebViewActivity
import java.util.ArrayDeque
import java.util.LinkedHashMap

class ViewCallbacks(val kind: Int) : SplashKeepCondition, ValueMapper, SurfaceProviderCallback, y_2,
    InstanceSupplier, DoubleFunction, TextInclusionStrategy, InstanceProvider, EventListener.Factory, ObjectFactory {

    /**
     * The view is not kept, and kind 5 matches no case, so construct gives a LinkedHashMap, invoke
     * uses Rgb.h and isIncluded uses the Companion's b.
     */
    constructor(view: PreviewView) : this(5)

    override fun shouldKeepOnScreen(): Boolean = false

    override fun apply(input: Any?): Any? {
        val list = input as List<*>
        val defaults = CaptureDefaults.DEFAULT
        return null
    }

    /**
     * The texture's buffers take the request's width and height, and the surface goes back with a
     * main-thread executor and a SurfaceReleaser that receives both the surface and the texture.
     */
    override fun onSurfaceRequested(request: PendingSurfaceRequest) {
        val texture = SurfaceTexture(0)
        texture.setDefaultBufferSize(request.size.width, request.size.height)
        texture.detachFromGLContext()
        val surface = Surface(texture)
        request.provideSurface(surface, ExecutorProvider.mainThread(), SurfaceReleaser(0, surface, texture))
    }

    override fun construct(): Any {
        // Kind 27 gives a TreeBackedMap and 28 an ArrayDeque; every other kind gives an
        // insertion-ordered LinkedHashMap, and each call builds a new instance.
        return when (kind) {
            27 -> TreeBackedMap(true)
            28 -> ArrayDeque<Any?>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    override fun create(request: ImageRequest): EventListener {
        return EventListener.Factory.d(request)
    }

    override fun get(): Any? {
        return DefaultValue.INSTANCE
    }

    override fun invoke(value: Double): Double {
        // Kinds 12 and 13 pick the two ColorSpaces helpers; all other kinds, including 5, pass the
        // value to Rgb.h.
        return when (kind) {
            12 -> ColorSpaces.a(value)
            13 -> ColorSpaces.b(value)
            else -> Rgb.h(value)
        }
    }

    override fun isIncluded(bounds: Rect, area: Rect): Boolean {
        return when (kind) {
            15 -> TextInclusionStrategy.Companion.c(bounds, area)
            16 -> TextInclusionStrategy.Companion.a(bounds, area)
            else -> TextInclusionStrategy.Companion.b(bounds, area)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: L0_2): L0_2 {
        // Both branches set the same padding: only the start edge is replaced, by the start of
        // insets.a.f(7), while top, end and bottom are reread from the view and kept. Kind 3 takes
        // the first branch, every other kind the second.
        when (kind) {
            3 -> {
                Stripe3ds2TransactionActivity.d
                val systemBars = insets.a.f(7)
                val paddingTop = view.paddingTop
                val paddingEnd = view.paddingEnd
                val paddingBottom = view.paddingBottom
                view.setPaddingRelative(systemBars.start, paddingTop, paddingEnd, paddingBottom)
                return L0_2.b
            }
            else -> {
                PaymentAuthWebViewActivity.e
                val systemBars = insets.a.f(7)
                val paddingTop = view.paddingTop
                val paddingEnd = view.paddingEnd
                val paddingBottom = view.paddingBottom
                view.setPaddingRelative(systemBars.start, paddingTop, paddingEnd, paddingBottom)
                return L0_2.b
            }
        }
    }
}
