package app.carte

import com.brivaro.app.data.carte.CarteRepository
import app.annonces.SuiviAnnonces
import app.depot.DepotCarteModule
import org.koin.dsl.module

/** La carte : ses dépôts d'appels, son modèle d'écran et le suivi de ses épingles sponsorisées. */
val carteModule = module {
    single { CarteRepository(get()) }
    factory { CarteViewModel(get()) }
    single { DepotCarteModule(get()) }
    single { SuiviAnnonces(get()) }
}
