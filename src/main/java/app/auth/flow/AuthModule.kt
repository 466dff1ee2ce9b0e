package app.auth.flow

import org.koin.dsl.module

/** Koin: the account's screen models (part P16). */
val authModule = module {
    factory { AuthViewModel(get()) }
}
