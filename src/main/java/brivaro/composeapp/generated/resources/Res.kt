package brivaro.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The app's Compose Multiplatform resources, as the resources plugin makes them from composeResources/:
 * each string is one line (`string|key|value in Base64`) of the values file in assets, found by its
 * offset and size there; each drawable is a whole file of drawable/ in assets (offset and size -1).
 * Only the strings and drawables the screens in the build read.
 */
@OptIn(InternalResourceApi::class)
object Res {
    private const val DRAWABLES = "composeResources/brivaro.composeapp.generated.resources/drawable"
    private const val STRINGS = "composeResources/brivaro.composeapp.generated.resources/values/strings.commonMain.cvr"

    object string {
        val back = StringResource("string:back", "back", setOf(ResourceItem(setOf(), STRINGS, 0, 20)))
        val wallet_receive_title = StringResource("string:wallet_receive_title", "wallet_receive_title", setOf(ResourceItem(setOf(), STRINGS, 21, 40)))
        val wallet_amount = StringResource("string:wallet_amount", "wallet_amount", setOf(ResourceItem(setOf(), STRINGS, 62, 41)))
        val wallet_qr_libre = StringResource("string:wallet_qr_libre", "wallet_qr_libre", setOf(ResourceItem(setOf(), STRINGS, 104, 43)))
        val wallet_qr_generer = StringResource("string:wallet_qr_generer", "wallet_qr_generer", setOf(ResourceItem(setOf(), STRINGS, 148, 45)))
        val wallet_qr_copy = StringResource("string:wallet_qr_copy", "wallet_qr_copy", setOf(ResourceItem(setOf(), STRINGS, 194, 42)))
        val wallet_qr_partager = StringResource("string:wallet_qr_partager", "wallet_qr_partager", setOf(ResourceItem(setOf(), STRINGS, 237, 38)))
    }

    object drawable {
        internal val arrow_left = DrawableResource("drawable:arrow_left", setOf(ResourceItem(setOf(), "$DRAWABLES/arrow_left.png", -1, -1)))
    }
}

/** The resources plugin's accessor, imported by name. */
val Res.drawable.arrow_left: DrawableResource get() = Res.drawable.arrow_left
