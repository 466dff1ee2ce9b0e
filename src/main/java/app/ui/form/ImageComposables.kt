package app.ui.form

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** An image slot (the glue `app.feature.ads.DispatchComposable` 17 restarts it). */
object ImageComposables {
    /** [image] in [modifier], with [overlay] drawn over it. */
    @Composable
    @JvmStatic
    fun Image(image: ComposableLambda, overlay: ComposableLambda, modifier: Modifier) = Box(modifier) {
        image.invoke(currentComposer, 0)
        overlay.invoke(currentComposer, 0)
    }
}
