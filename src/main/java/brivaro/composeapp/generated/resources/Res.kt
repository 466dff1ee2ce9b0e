/*
 * Declares the typed handles that Compose Multiplatform resources use to find the app's strings
 * and drawables; nothing is read until a composable resolves a handle. Res.string and Res.drawable
 * hold one StringResource or DrawableResource per key. Each handle has a single ResourceItem whose
 * empty qualifier set makes it the default for every locale and configuration. All string handles
 * point into one values file, and all drawable handles into files under one folder, through the
 * two path constants.
 */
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
    /**
     * Asset folder of the drawables; each drawable path appends its file name to it.
     */
    private const val DRAWABLES = "composeResources/brivaro.composeapp.generated.resources/drawable"
    /**
     * The single values file that every string handle reads a slice of.
     */
    private const val STRINGS = "composeResources/brivaro.composeapp.generated.resources/values/strings.commonMain.cvr"

    /**
     * Lower-case object names mirror the resource kind, so calls read Res.string.back.
     */
    object string {
        /**
         * Offsets run back to back: each is the previous offset plus its size plus one, the byte
         * between lines; back spans bytes 0 to 19, so wallet_receive_title starts at 21.
         */
        val back = StringResource("string:back", "back", setOf(ResourceItem(setOf(), STRINGS, 0, 20)))
        val wallet_receive_title = StringResource("string:wallet_receive_title", "wallet_receive_title", setOf(ResourceItem(setOf(), STRINGS, 21, 40)))
        val wallet_amount = StringResource("string:wallet_amount", "wallet_amount", setOf(ResourceItem(setOf(), STRINGS, 62, 41)))
        val wallet_qr_libre = StringResource("string:wallet_qr_libre", "wallet_qr_libre", setOf(ResourceItem(setOf(), STRINGS, 104, 43)))
        val wallet_qr_generer = StringResource("string:wallet_qr_generer", "wallet_qr_generer", setOf(ResourceItem(setOf(), STRINGS, 148, 45)))
        val wallet_qr_copy = StringResource("string:wallet_qr_copy", "wallet_qr_copy", setOf(ResourceItem(setOf(), STRINGS, 194, 42)))
        val wallet_qr_partager = StringResource("string:wallet_qr_partager", "wallet_qr_partager", setOf(ResourceItem(setOf(), STRINGS, 237, 38)))
        val carte_title = StringResource("string:carte_title", "carte_title", setOf(ResourceItem(setOf(), STRINGS, 276, 31)))
        val carte_empty = StringResource("string:carte_empty", "carte_empty", setOf(ResourceItem(setOf(), STRINGS, 308, 63)))
        val carte_order = StringResource("string:carte_order", "carte_order", setOf(ResourceItem(setOf(), STRINGS, 372, 47)))
        val carte_solde = StringResource("string:carte_solde", "carte_solde", setOf(ResourceItem(setOf(), STRINGS, 420, 27)))
        val carte_block = StringResource("string:carte_block", "carte_block", setOf(ResourceItem(setOf(), STRINGS, 448, 43)))
        val carte_unblock = StringResource("string:carte_unblock", "carte_unblock", setOf(ResourceItem(setOf(), STRINGS, 492, 49)))
        val carte_plafond = StringResource("string:carte_plafond", "carte_plafond", setOf(ResourceItem(setOf(), STRINGS, 542, 49)))
        /**
         * The rule holds throughout: ok at 592 follows carte_plafond at 542 + 49 + 1, so a line of
         * a new length shifts every later offset.
         */
        val ok = StringResource("string:ok", "ok", setOf(ResourceItem(setOf(), STRINGS, 592, 14)))
        val annuler = StringResource("string:annuler", "annuler", setOf(ResourceItem(setOf(), STRINGS, 607, 27)))
        val carte_physique = StringResource("string:carte_physique", "carte_physique", setOf(ResourceItem(setOf(), STRINGS, 635, 42)))
        val carte_livraison_telephone = StringResource("string:carte_livraison_telephone", "carte_livraison_telephone", setOf(ResourceItem(setOf(), STRINGS, 678, 65)))
        val carte_livraison_rue = StringResource("string:carte_livraison_rue", "carte_livraison_rue", setOf(ResourceItem(setOf(), STRINGS, 744, 31)))
        val carte_livraison_ville = StringResource("string:carte_livraison_ville", "carte_livraison_ville", setOf(ResourceItem(setOf(), STRINGS, 776, 37)))
    }

    object drawable {
        /**
         * Declared internal, unlike the other handles, so other modules reach it through the
         * public extension property at the bottom.
         */
        internal val arrow_left = DrawableResource("drawable:arrow_left", setOf(ResourceItem(setOf(), "$DRAWABLES/arrow_left.png", -1, -1)))
        val brivaro_logo_text = DrawableResource("drawable:brivaro_logo_text", setOf(ResourceItem(setOf(), "$DRAWABLES/brivaro_logo_text.png", -1, -1)))
    }
}

/** The resources plugin's accessor, imported by name. */
val Res.drawable.arrow_left: DrawableResource get() = Res.drawable.arrow_left
