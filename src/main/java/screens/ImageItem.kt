package screens

import android.net.Uri

/** An image of a list of views (glue `MultiLambda` 18): its title and where it is. */
data class ImageItem(val title: String, val image: Uri?)
