package app.actions

import android.app.Activity

/** A page of the identity app left by its back button ([kind] is the call site's, 22 for « Mes applications »). */
class ActionActivite(private val activite: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() = activite.finish()
}
