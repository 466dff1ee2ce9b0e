package config

import android.content.Context
import org.koin.core.context.GlobalContext

/** The installed app's version, as the requests' X-App-Version header sends it. */
object AutoDebitFieldsScopeUpdate {
    class Info(val version: String)

    /** Null before the app has started (no context yet) or when the package has no version name. */
    fun current(): Info? {
        val context = GlobalContext.getOrNull()?.getOrNull<Context>() ?: return null
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName?.let(::Info)
    }
}
