/*
 * Turns an internal link into the navigation screen it should open, or null when there is none.
 * Only the Route variant of LienInterne carries a destination: its route picks the screen, and its
 * optional id feeds the screens that show one record. The object implements resolve from
 * NotificationRepositoryHolder by delegating to screenForLink, so both entry points give the same
 * answer. Callers must treat null as nothing to push. Null comes back for non-route links, for
 * routes with no screen, and for record routes whose id is missing.
 */
package app.navigation2

import app.feature.profile.AddMoneyScreen
import app.dortalin.screens.ImmobilierMesGalrarelScreen
import app.agence.screens.MesMandatsVenteScreen
import app.conversation.state.ChannelRef
import app.immobilier.screens.DemandesVisiteScreen
import app.immobilier.screens.DossierAcquisitionScreen
import app.immobilier.screens.MesDossiersImmobilierScreen
import app.navigation.screens.AgricultureScreen
import app.navigation.screens.AideCompteBloqueScreen
import app.navigation.screens.AirtimeCategory
import app.navigation.screens.DiasporaHistoriqueScreen
import app.navigation.screens.EpargneDetailScreen
import app.navigation.screens.EvenementDetailScreen
import app.navigation.screens.EvenementsMesPassesScreen
import app.navigation.screens.EvenementsScreen
import app.navigation.screens.ExpressLivraisonScreen
import app.navigation.screens.ExpressScreen
import app.navigation.screens.FilScreen
import app.navigation.screens.FinanceActivationScreen
import app.navigation.screens.FinanceContributionsScreen
import app.navigation.screens.FinanceDashboardScreen
import app.navigation.screens.ImmobilierAlertesScreen
import app.navigation.screens.ImmobilierBailScreen
import app.navigation.screens.ImmobilierBauxScreen
import app.navigation.screens.ImmobilierBienScreen
import app.navigation.screens.ImmobilierCandidaturesScreen
import app.navigation.screens.ImmobilierCourteDureeScreen
import app.navigation.screens.ImmobilierMesReservationsScreen
import app.navigation.screens.ImmobilierMesVisitesScreen
import app.navigation.screens.ImmobilierScreen
import app.navigation.screens.ImmobilierTransactionScreen
import app.navigation.screens.ImmobilierTransactionsScreen
import app.navigation.screens.MarcheAbonnementScreen
import app.navigation.screens.MarcheAbonnementsScreen
import app.navigation.screens.MarcheAchatGroupeScreen
import app.navigation.screens.MarcheBoutiqueScreen
import app.navigation.screens.MarcheCommandeRetourScreen
import app.navigation.screens.MarcheCommandeScreen
import app.navigation.screens.MarcheCommandesScreen
import app.navigation.screens.MarketCategory
import app.navigation.screens.MessagesCategory
import app.navigation.screens.ParrainageScreen
import app.navigation.screens.ReservationsScreen
import app.navigation.screens.SantePharmacieScreen
import app.navigation.screens.SavingsCategory
import app.navigation.screens.ServicesContentLambda
import app.navigation.screens.TontinesCategory
import app.navigation.screens.TransportScreen
import app.navigation.screens.WalletHistoryScreen
import app.navigation.screens.WalletLitigesScreen
import app.navigation.screens.WalletScreen
import app.navigation.screens.WalletSendScreen
import app.navigation.screens.WalletTopupScreen
import cafe.adriel.voyager.core.screen.Screen
import com.brivaro.app.domain.liens.LienInterne
import com.brivaro.app.domain.liens.RouteInterne

/**
 * Met [LienInterne] en écran à empiler, ou null si la route n'a pas d'écran.
 */
object LinkScreenResolver : NotificationRepositoryHolder {
    /**
     * Interface entry point that adds no logic, so any change to the mapping belongs in
     * screenForLink.
     */
    override fun resolve(lien: LienInterne): Screen? = screenForLink(lien)

    /**
     * Each call returns either a shared screen object or a freshly built screen. Shared objects
     * are reached through instance or INSTANCE members or by bare object names. Fresh screens are
     * built for routes that need an id, so resolving the same record link twice creates two
     * distinct screens.
     */
    fun screenForLink(lien: LienInterne): Screen? {
        // A safe cast: any LienInterne other than Route stops here with null, before the id or
        // route is read.
        val r = lien as? LienInterne.Route ?: return null
        // The id is optional; each branch that builds a per-record screen checks it for null first
        // and returns null rather than building a screen without one.
        val id = r.id
        // The when is used as an expression with no else branch, so the compiler demands a branch
        // for every RouteInterne value. Adding a route means adding its mapping here, even if that
        // mapping is only null.
        return when (r.route) {
            // Portefeuille
            RouteInterne.Portefeuille -> WalletScreen.instance
            RouteInterne.PortefeuilleHistorique -> WalletHistoryScreen.INSTANCE
            RouteInterne.PortefeuilleEnvoyer -> WalletSendScreen.instance
            // Routes mapped to null have no screen in this resolver, so a link to them resolves to
            // nothing, just like a non-route link.
            RouteInterne.PortefeuilleRetirer -> null
            RouteInterne.PortefeuilleRecharger -> WalletTopupScreen.instance
            RouteInterne.PortefeuilleTelsatia -> app.navigation.screens.TontinesCategory
            // Example: a Route with route PortefeuillePayer and id 42 yields
            // ServicesContentLambda(42), while the same route with no id yields null.
            RouteInterne.PortefeuillePayer -> if (id != null) app.navigation.screens.ServicesContentLambda(id) else null
            RouteInterne.PortefeuilleLitiges -> WalletLitigesScreen.INSTANCE
            RouteInterne.Airtime -> app.navigation.screens.AirtimeCategory
            RouteInterne.ProfilParrainage -> ParrainageScreen.INSTANCE
            // Unlike the singleton branches around it, this builds a new AddMoneyScreen on each
            // call and takes no id.
            RouteInterne.ProfilSecurite -> app.feature.profile
                    .AddMoneyScreen()
            RouteInterne.AideCompteBloque -> app.navigation.screens.AideCompteBloqueScreen
            // Transport
            RouteInterne.Transport -> app.navigation.screens.TransportScreen
            RouteInterne.TransportRecu -> null
            RouteInterne.TransportConducteur -> null
            // Marché
            RouteInterne.Marche -> app.navigation.screens.MarketCategory
            RouteInterne.MarcheCommandes ->
                app.navigation.screens
                    .MarcheCommandesScreen.instance
            // This pattern is shared by every id-taking market route. MarcheCommande with id 7
            // gives MarcheCommandeScreen(7), and without an id it gives null, so the caller gets
            // null rather than a screen missing its record.
            RouteInterne.MarcheCommande ->
                if (id != null) {
                    app.navigation.screens
                        .MarcheCommandeScreen(id)
                } else {
                    null
                }
            RouteInterne.MarcheCommandeRetour ->
                if (id != null) {
                    app.navigation.screens
                        .MarcheCommandeRetourScreen(id)
                } else {
                    null
                }
            RouteInterne.MarcheBoutique ->
                if (id != null) {
                    app.navigation.screens
                        .MarcheBoutiqueScreen(id)
                } else {
                    null
                }
            RouteInterne.MarcheAbonnements ->
                app.navigation.screens
                    .MarcheAbonnementsScreen.INSTANCE
            RouteInterne.MarcheAbonnement ->
                if (id != null) {
                    app.navigation.screens
                        .MarcheAbonnementScreen(id)
                } else {
                    null
                }
            RouteInterne.MarcheAchatGroupe ->
                app.navigation.screens
                    .MarcheAchatGroupeScreen.INSTANCE
            RouteInterne.ChauffeurGains -> null
            RouteInterne.CommercantCommandes -> null
            // Dortalin
            RouteInterne.ImmobilierDortalinListe -> null
            RouteInterne.ImmobilierDortalin -> null
            // Espace prestataire
            RouteInterne.EspacePrestataire -> null
            // Evenements
            RouteInterne.Evenements -> EvenementsScreen.INSTANCE
            RouteInterne.EvenementsMesPasses -> EvenementsMesPassesScreen
            // EvenementsMesPasses just above is returned as an object itself, not through an
            // INSTANCE member. Evenement, by contrast, needs an id and builds an
            // EvenementDetailScreen.
            RouteInterne.Evenement -> if (id != null) EvenementDetailScreen(id) else null
            RouteInterne.Reservations -> ReservationsScreen.INSTANCE
            // Epargne + Finance
            RouteInterne.Epargne -> SavingsCategory
            RouteInterne.EpargneObjectif ->
                if (id != null) {
                    app.navigation.screens
                        .EpargneDetailScreen(id)
                } else {
                    null
                }
            RouteInterne.Finance -> FinanceDashboardScreen.INSTANCE
            // FinanceActivation is the only finance route that needs an id; Finance and
            // FinanceContributions return shared instances.
            RouteInterne.FinanceActivation -> if (id != null) FinanceActivationScreen(id) else null
            RouteInterne.FinanceContributions -> FinanceContributionsScreen.INSTANCE
            // Services rapides
            RouteInterne.Express -> ExpressScreen.INSTANCE
            // ExpressLivraison likewise needs an id, while Express, DiasporaHistorique,
            // Agriculture and SantePharmacie open shared instances.
            RouteInterne.ExpressLivraison -> if (id != null) ExpressLivraisonScreen(id) else null
            RouteInterne.DiasporaHistorique -> DiasporaHistoriqueScreen.INSTANCE
            RouteInterne.Agriculture -> AgricultureScreen.instance
            RouteInterne.SantePharmacie -> SantePharmacieScreen.INSTANCE
            // Messagerie
            RouteInterne.Messages -> MessagesCategory
            // Conversations open as a ChannelRef built from the id and the fixed title text
            // "Conversation", not from any name carried by the link.
            RouteInterne.MessagesConversation ->
                if (id != null) {
                    app.conversation.state
                        .ChannelRef(id, "Conversation")
                } else {
                    null
                }
            RouteInterne.Fil -> FilScreen.INSTANCE
            // Immobilier locatif
            RouteInterne.Immobilier -> ImmobilierScreen.INSTANCE
            RouteInterne.ImmobilierBien -> if (id != null) ImmobilierBienScreen(id) else null
            RouteInterne.ImmobilierBaux -> ImmobilierBauxScreen.INSTANCE
            RouteInterne.ImmobilierBail -> if (id != null) ImmobilierBailScreen(id) else null
            RouteInterne.ImmobilierTransactions -> ImmobilierTransactionsScreen.INSTANCE
            RouteInterne.ImmobilierTransaction ->
                if (id != null) {
                    ImmobilierTransactionScreen(
                        id,
                    )
                } else {
                    null
                }
            RouteInterne.ImmobilierMesVisites -> ImmobilierMesVisitesScreen.INSTANCE
            // Screens from other packages are named by their full path here. These immobilier and
            // agence entries, like the dortalin one, are objects used as screens directly, with no
            // instance member and no id.
            RouteInterne.ImmobilierDemandesVisite ->
                app
                    .immobilier.screens
                    .DemandesVisiteScreen
            RouteInterne.ImmobilierCandidatures -> ImmobilierCandidaturesScreen.INSTANCE
            RouteInterne.ImmobilierMesReservations -> ImmobilierMesReservationsScreen.INSTANCE
            RouteInterne.ImmobilierCourteDuree -> ImmobilierCourteDureeScreen.INSTANCE
            RouteInterne.ImmobilierMesGalrarel ->
                app.dortalin.screens
                    .ImmobilierMesGalrarelScreen
            RouteInterne.ImmobilierAlertes -> ImmobilierAlertesScreen.INSTANCE
            RouteInterne.ImmobilierMesDossiers ->
                app
                    .immobilier.screens
                    .MesDossiersImmobilierScreen
            RouteInterne.ImmobilierDossier ->
                if (id != null) {
                    app
                        .immobilier.screens
                        .DossierAcquisitionScreen(id)
                } else {
                    null
                }
            RouteInterne.ImmobilierMandatsVente ->
                app
                    .agence.screens
                    .MesMandatsVenteScreen
            // The two agency routes close the mapping with null, so an agency link resolves to no
            // screen here.
            RouteInterne.ImmobilierAgence -> null
            RouteInterne.ImmobilierAgenceDossier -> null
        }
    }
}
