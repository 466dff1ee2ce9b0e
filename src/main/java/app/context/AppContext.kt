package app.context

import android.content.Context
import appcontext.appContextOrNull

/** The app's context, as the glue reads it (`AppContext.get()`): the one Koin holds, null before the app starts. */
object AppContext {
    fun get(): Context? = appContextOrNull()
}
