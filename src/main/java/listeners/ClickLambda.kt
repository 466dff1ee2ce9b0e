package listeners

import android.content.Intent
import android.view.View
import screens.ImageItem

/** A tap on an image's view (glue `MultiLambda` 18, [kind] 8): the image opens in the phone's viewer. */
class ClickLambda(private val item: ImageItem, @Suppress("unused") private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val image = item.image ?: return
        view.context.startActivity(Intent(Intent.ACTION_VIEW, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}
