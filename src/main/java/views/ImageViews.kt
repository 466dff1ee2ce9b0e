package views

import android.net.Uri
import android.view.View
import android.widget.ImageView

/** An image put on its view (glue `MultiLambda` 18). */
object ImageViews {
    /** [view] shows [image] (when it is an image view) and is described by [title]. */
    fun bind(view: View, title: String, image: Uri?) {
        view.contentDescription = title
        (view as? ImageView)?.setImageURI(image)
    }
}
