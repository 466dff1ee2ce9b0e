package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** Indicateur fourni à la composition, faux par défaut. */
val LocalImageCompressor: ProvidableCompositionLocal<Any?> =
    compositionLocalOf(defaultFactory = DefaultProvider(0))
