package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** Indicateur fourni à la composition (animations réduites), faux par défaut. */
val LocalImageCompressor: ProvidableCompositionLocal<Boolean> =
    compositionLocalOf { false }

/** Le même indicateur, sous le nom que lisent les écrans. */
val LocalFlag: ProvidableCompositionLocal<Boolean> get() = LocalImageCompressor

/** Les valeurs de composition du thème, sous le nom qu'emploient les boutons. */
object CompositionLocals {
    val LocalFlag: ProvidableCompositionLocal<Boolean> get() = LocalImageCompressor
}

/** Le même indicateur, sous le nom que lui donne la carte. */
val LocalReduireAnimations: ProvidableCompositionLocal<Boolean> get() = LocalImageCompressor

/** What a theme composition local gives where no provider supplies one: the default tokens. */
fun defaultLocalValue(): IdentiteVisuelle = ThemeLocals.tokens
