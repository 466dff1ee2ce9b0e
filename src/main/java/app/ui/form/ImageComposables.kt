package app.ui.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.ImageBitmap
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

    /**
     * The picture [image] described by [description] (the glue `app.agence.screens.ComposeActionDispatcher`
     * 27): a tap on it runs [onOpen], « Supprimer » [onRemove].
     */
    @Composable
    @JvmStatic
    fun imageContent(description: String, image: ImageBitmap, onOpen: () -> Unit, onRemove: () -> Unit) = Column {
        androidx.compose.foundation.Image(image, description, Modifier.fillMaxWidth().clickable(onClick = onOpen))
        Row {
            Text(description, Modifier.weight(1f))
            TextButton(onClick = onRemove) { Text("Supprimer") }
        }
    }
}
