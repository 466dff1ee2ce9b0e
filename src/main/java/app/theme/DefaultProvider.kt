package app.theme

import androidx.compose.runtime.mutableStateOf
import coil3.decode.BlackholeDecoder
import coil3.network.CacheStrategy
import com.brivaro.app.core.di.createAlternate
import com.brivaro.app.core.di.createDefault
import com.brivaro.app.domain.auth.KycStatut
import com.brivaro.app.domain.auth.UserRole
import com.brivaro.app.domain.common.ApiResult

/**
 * The value is built on each invoke, so kinds 5 to 12 give a new MutableState per call and callers
 * never share one. Kind 15 returns the time of the call. Any kind not listed returns the ApiResult
 * serializer.
 */
internal class DefaultProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Used by LocalImageCompressor as its value when no provider supplies one.
            0 -> false
            1 -> defaultLocalValue()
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
            15 -> System.currentTimeMillis()
            19 -> BlackholeDecoder.Factory.EMPTY_IMAGE
            21 -> CacheStrategy.DEFAULT
            27 -> createDefault()
            28 -> createAlternate()
            else -> ApiResult.createSerializer()
        }
    }
}
