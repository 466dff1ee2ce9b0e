package appcontext

import android.content.Context
import org.koin.core.context.GlobalContext

/** The application context the app's Koin was started with, or null before the start. */
fun appContextOrNull(): Context? = GlobalContext.getOrNull()?.getOrNull<Context>()
