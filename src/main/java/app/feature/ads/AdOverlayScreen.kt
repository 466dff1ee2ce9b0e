package app.feature.ads

import androidx.compose.runtime.Composable

/** The ad opened from a screen's cards, over the screen (the glue `ScreenRouteLambda` 0 restarts it). */
@Composable
fun AdOverlay(callbacks: AdCallbacks) = AdsScreenHelper(callbacks)
