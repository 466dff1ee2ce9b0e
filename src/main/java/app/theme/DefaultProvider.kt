package app.theme

import G3.d_2
import X1.N0
import androidx.compose.runtime.mutableStateOf
import coil3.ImageLoader
import coil3.RealImageLoaderKt
import coil3.decode.BlackholeDecoder
import coil3.disk.UtilsKt
import coil3.network.NetworkFetcher
import coil3.network.ktor3.KtorNetworkFetcher
import coil3.util.ServiceLoaderComponentRegistry
import com.brivaro.app.core.di.createAlternate
import com.brivaro.app.core.di.createDefault
import com.brivaro.app.domain.auth.KycStatut
import com.brivaro.app.domain.auth.UserRole
import com.brivaro.app.domain.common.ApiResult
import com.stripe.android.model.MobileFallbackWebviewParams

/**
 * The value is built on each invoke, so kinds 5 to 12 give a new MutableState per call and callers
 * never share one. Kind 15 returns the time of the call. Any kind above 28, or a negative one,
 * returns the ApiResult serializer.
 */
internal class DefaultProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Used by LocalImageCompressor as its value when no provider supplies one.
            0 -> false
            1 -> defaultLocalValue()
            2 -> MobileFallbackWebviewParams.WebviewRequirementType.a()
            3 -> KycStatut.createSerializer()
            4 -> UserRole.createSerializer()
            5 -> mutableStateOf("")
            6 -> mutableStateOf(null)
            7 -> mutableStateOf("")
            8 -> mutableStateOf(null)
            9 -> mutableStateOf(false)
            10 -> mutableStateOf("")
            11 -> mutableStateOf("")
            12 -> mutableStateOf("")
            13 -> N0.a(d_2())
            14 -> N0.a(d_2())
            15 -> System.currentTimeMillis()
            16 -> ImageLoader.Builder.f()
            17 -> RealImageLoaderKt.b()
            18 -> RealImageLoaderKt.a()
            19 -> BlackholeDecoder.Factory.a()
            20 -> UtilsKt.a()
            21 -> NetworkFetcher.Factory.a()
            22 -> KtorNetworkFetcher.f()
            23 -> KtorNetworkFetcher.d()
            24 -> KtorNetworkFetcher.a()
            25 -> ServiceLoaderComponentRegistry.a()
            26 -> ServiceLoaderComponentRegistry.b()
            27 -> createDefault()
            28 -> createAlternate()
            else -> ApiResult.createSerializer()
        }
    }
}
