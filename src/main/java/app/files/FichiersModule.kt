package app.files

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The file opener that `openFileButton` injects, on the app's Koin `HttpClient`; the values kept on the device (`PreferencesManager`). */
val fichiersModule = module {
    single { UploadService(get(), androidContext()) }
    single<com.brivaro.app.core.storage.PreferencesManager> { com.brivaro.app.core.storage.SharedPreferencesManager(androidContext()) }
}
