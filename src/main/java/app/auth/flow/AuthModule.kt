package app.auth.flow

import app.face.FaceService
import org.koin.dsl.module

/** Koin: the account's screen models and the face capture (part P16). */
val authModule = module {
    factory { AuthViewModel(get()) }
    single { FaceService() }
}
