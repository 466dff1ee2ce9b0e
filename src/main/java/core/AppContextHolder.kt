package core

import android.content.Context
import appcontext.appContextOrNull

/** The context the device sign-in reads this phone's key with: the app's own (from Koin) until it is dropped (set to null). */
object AppContextHolder {
    private var dropped = false
    var context: Context? = null
        get() = if (dropped) null else field ?: appContextOrNull()
        set(value) { field = value; dropped = value == null }
}
