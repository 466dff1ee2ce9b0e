package images

import androidx.compose.ui.graphics.ColorFilter

/** An image's description (a string resource) and the tint it is drawn with, if any. */
data class ImageResourceState(val resourceId: Int, val colorFilter: ColorFilter? = null)
