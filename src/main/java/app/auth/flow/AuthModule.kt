/*
 * Registers the account, identity, referral, sign-up and enrolment dependencies with Koin.
 * FaceService and both API clients are singles shared app-wide. Each screen model and each
 * presentation service is a factory, built anew on every injection.
 */
package app.auth.flow

import app.face.FaceService
import app.presentation.IdentiteViewModel
import com.brivaro.app.data.repositories.IdentiteApiClient
import org.koin.dsl.module

/** Koin: the account's screen models, the face capture and the identity client. */
val authModule = module {
    factory { AuthViewModel(get()) }
    single { FaceService() }
    single { IdentiteApiClient(get()) }
    factory { IdentiteViewModel(get()) }
    // Two IdentiteViewModel types from different packages are registered, and each resolves by its
    // own class.
    factory { app.feature.viewmodels.IdentiteViewModel(get()) }
    factory { app.presentation.IdentiteRepository(get(), get()) }
    single { com.brivaro.app.data.repositories.ParrainageApi(get()) }
    factory { app.presentation.ParrainageService(get()) }
    factory { inscription.InscriptionModel(get()) }
    factory { app.enrolement.EnrolementScreenModel(get()) }
}
