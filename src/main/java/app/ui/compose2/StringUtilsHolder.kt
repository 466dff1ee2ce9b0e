package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A text held for the widgets drawn from it. */
class StringUtilsHolder(val value: String) {
    /** The app's primary button labelled with the held text, with the drawable [leadingIconRes] before it. */
    @Composable
    fun PrimaryButton(modifier: Modifier = Modifier, leadingIconRes: Int? = null, enabled: Boolean = true, onClick: () -> Unit) =
        app.ui.components.PrimaryButton(
            text = value, onClick = onClick, modifier = modifier, enabled = enabled,
            leadingContent = leadingIconRes?.let { { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(18.dp)) } },
        )
}
