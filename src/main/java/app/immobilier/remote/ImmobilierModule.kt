/*
 * Registers the immobilier dependencies with Koin: the two HTTP clients, the repository built on
 * them, and the screen and view models. Definitions made with single give one shared instance, and
 * those made with factory give a new instance on each request. Every get() is resolved by the type
 * of the constructor parameter it fills.
 */
package app.immobilier.remote

import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module of the immobilier parts: the clients, the repository and the screen models. */
val immobilierModule: Module = module {
    // Each client is built once from its own dependency, and both are needed by the repository
    // below.
    single { ImmobilierHttpClient(get()) }
    single { ApiHttpClient(get()) }
    // The two get() calls fill the constructor's client and api by type, so both client singles
    // above must stay registered.
    single { ImmobilierRepository(get(), get()) }
    factory { app.feature.immobilier.AlertesViewModel(get()) }
    factory { com.brivaro.app.feature.immobilier.DemandesVisiteViewModel(get()) }
    factory { app.feature.immobilier.ImmobilierViewModel(get()) }
    // Like BailViewModel and SejoursViewModel, this one takes two dependencies, each resolved by
    // type.
    factory { app.feature.immobilier.VisiteFicheViewModel(get(), get()) }
    factory { app.feature.immobilier.MesVisitesViewModel(get()) }
    factory { app.feature.immobilier.MesBiensViewModel(get()) }
    factory { app.feature.immobilier.FilterViewModel(get()) }
    factory { com.brivaro.app.feature.immobilier.PublierBienViewModel(get()) }
    factory { app.feature.immobilier.PrestatairesImmoViewModel(get()) }
    factory { app.feature.immobilier.BauxImmoViewModel(get()) }
    factory { app.feature.immobilier.EtatsDesLieuxViewModel(get()) }
    factory { app.feature.immobilier.IncidentScreenModel(get()) }
    factory { app.feature.immobilier.CandidaturesRecuesViewModel(get()) }
    factory { app.feature.immobilier.BailDetailImmoViewModel(get()) }
    factory { app.feature.immobilier.BailViewModel(get(), get()) }
    factory { app.feature.immobilier.VenteImmoViewModel(get()) }
    // Two classes named DossierVenteViewModel are registered: this one from app.feature.immobilier
    // and another from com.brivaro.app.feature.immobilier further down. They are distinct types,
    // so neither definition replaces the other.
    factory { app.feature.immobilier.DossierVenteViewModel(get()) }
    factory { app.feature.immobilier.TransactionsImmoViewModel(get()) }
    factory { app.feature.immobilier.MesDossiersImmobilierViewModel(get()) }
    factory { app.feature.immobilier.DossierParticuliersViewModel(get()) }
    factory { app.feature.immobilier.RelanceViewModel(get()) }
    // MandatClient, and ApiClient further down, are singles like the HTTP clients.
    // SejourRechercheParams is a factory like the view models.
    single { com.brivaro.app.data.agence.MandatClient(get()) }
    factory { app.agence.screens.MesMandatsVenteViewModel(get()) }
    factory { app.feature.immobilier.SimulationScreenModel(get()) }
    factory { com.brivaro.app.feature.immobilier.SejoursViewModel(get(), get()) }
    factory { com.brivaro.app.feature.immobilier.FicheSejourViewModel(get()) }
    factory { app.feature.immobilier.SejourRechercheParams(get()) }
    factory { com.brivaro.app.feature.dortalin.MesReservationsGalrarelViewModel(get()) }
    factory { com.brivaro.app.feature.immobilier.DossierVenteViewModel(get()) }
    factory { com.brivaro.app.feature.dortalin.LotissementViewModel(get()) }
    single { app.network.ApiClient(get()) }
    factory { app.galrarel.screen.GalrarelScreenModel(get()) }
    factory { app.feature.immobilier.BienScreenModel(get()) }
    factory { app.feature.immobilier.DossierBienViewModel(get()) }
}
