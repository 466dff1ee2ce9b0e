/*
 * Lists the screens an internal link can open. LienInterne.depuisUrl joins a URL's path words with
 * dashes removed and matches them to an entry's name, ignoring case. Each name therefore also
 * serves as the URL path, and renaming an entry breaks every link that uses it.
 */
package com.brivaro.app.domain.liens

/** Les écrans de l'app qu'un lien interne (notification, lien profond) peut viser. */
enum class RouteInterne {
    Portefeuille, PortefeuilleHistorique, PortefeuilleEnvoyer, PortefeuilleRetirer,
    PortefeuilleRecharger, PortefeuilleTelsatia, PortefeuillePayer, PortefeuilleLitiges, Airtime,
    ProfilParrainage, ProfilSecurite, AideCompteBloque, Transport, TransportRecu, TransportConducteur,
    /**
     * The longest match wins. /marche/commande/retour gives MarcheCommandeRetour, not
     * MarcheCommande with id "retour", while /marche/commande/7 gives MarcheCommande with id "7".
     */
    Marche, MarcheCommandes, MarcheCommande, MarcheCommandeRetour, MarcheBoutique, MarcheAbonnements,
    MarcheAbonnement, MarcheAchatGroupe, ChauffeurGains, CommercantCommandes, ImmobilierDortalinListe,
    ImmobilierDortalin, EspacePrestataire, Evenements, EvenementsMesPasses, Evenement, Reservations,
    Epargne, EpargneObjectif, Finance, FinanceActivation, FinanceContributions, Express,
    ExpressLivraison, DiasporaHistorique, Agriculture, SantePharmacie, Messages, MessagesConversation,
    Fil, Immobilier, ImmobilierBien, ImmobilierBaux, ImmobilierBail, ImmobilierTransactions,
    ImmobilierTransaction, ImmobilierMesVisites, ImmobilierDemandesVisite, ImmobilierCandidatures,
    ImmobilierMesReservations, ImmobilierCourteDuree, ImmobilierMesGalrarel, ImmobilierAlertes,
    ImmobilierMesDossiers, ImmobilierDossier, ImmobilierMandatsVente, ImmobilierAgence,
    ImmobilierAgenceDossier,
}
