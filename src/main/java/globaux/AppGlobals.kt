package globaux

import android.app.Application

/** The running application, set when it starts (`ModuleLambda` kind 13 hands it to Koin). */
object AppGlobals {
    lateinit var current: Application
}
