package app.files

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The file opener that `openFileButton` injects, on the app's Koin `HttpClient`. */
val fichiersModule = module {
    single { UploadService(get(), androidContext()) }
}
