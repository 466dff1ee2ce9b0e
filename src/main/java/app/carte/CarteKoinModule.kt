package app.carte

import com.brivaro.app.data.carte.CarteRepository
import org.koin.dsl.module

/** La carte (part P08) : son dépôt d'appels et son modèle d'écran. */
val carteModule = module {
    single { CarteRepository(get()) }
    factory { CarteViewModel(get()) }
}
