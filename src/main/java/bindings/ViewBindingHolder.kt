package bindings

import android.view.View

/** A view binding: the [root] of its inflated views (glue `DispatchCallback` 17 hides it). */
interface ViewBindingHolder {
    val root: View
}
