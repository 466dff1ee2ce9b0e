package screens

import android.view.View

/** Where a popup goes below a view (glue `app.ui.actions.MultiLambda` 17). */
object ViewOffsets {
    /** The view's height: an offset from its top to just below it. */
    fun bottomOffset(view: View): Int = view.height
}
