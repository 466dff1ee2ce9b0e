/*
 * Parcelable SwapTextRoute outcome whose resultCode is always 0.
 */
package address.input

import kotlinx.parcelize.Parcelize

@Parcelize
data class Canceled(
    val irrelevantValueForGeneratedCode: Boolean
) : SwapTextRoute() {
    override val resultCode: Int
        get() = 0
}
