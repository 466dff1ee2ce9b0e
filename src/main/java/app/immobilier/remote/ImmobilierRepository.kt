/*
 * Wraps each immobilier endpoint in safeApiCall so screen models get an ApiResult and do not have
 * to catch exceptions. Two HTTP clients are held. The client handles listings, visits, leases,
 * sales and stays. The api handles favourites, edits, documents, media, export, inspection reports
 * and received applications. Each call either hands its request to a helper or builds it inline.
 * An inline call reads the body as text, gives it to ensureSuccess, and then decodes it, turning
 * any decoding exception into ApiException. The private lire holds that decode step for the later
 * calls.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.core.network.PageBrivaro
import com.brivaro.app.data.immobilier.AlerteImmobilier
import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.data.immobilier.BienImmobilier
import com.brivaro.app.data.immobilier.CandidatureLocation
import com.brivaro.app.data.immobilier.CorpsAlerte
import com.brivaro.app.data.immobilier.CorpsConstat
import com.brivaro.app.data.immobilier.CorpsOffreVente
import com.brivaro.app.data.immobilier.CorpsPosteEtatLieux
import com.brivaro.app.data.immobilier.DescriptionProposee
import com.brivaro.app.data.immobilier.DocumentBien
import com.brivaro.app.data.immobilier.EstimationPrix
import com.brivaro.app.data.immobilier.ExportParc
import com.brivaro.app.data.immobilier.FavoriToggleResponse
import com.brivaro.app.data.immobilier.FraisLocataire
import com.brivaro.app.data.immobilier.CorpsSignalementIncident
import com.brivaro.app.data.immobilier.IncidentLocation
import com.brivaro.app.data.immobilier.InfosPaiementLoyer
import com.brivaro.app.data.immobilier.PaiementLoyerResultat
import com.brivaro.app.data.immobilier.PublicationRepubliee
import com.brivaro.app.data.immobilier.VisiteImmobilier
import com.brivaro.app.data.immobilier.VisiteRecue
import com.brivaro.app.data.dortalin.ReservationParcelle
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/**
 * The immobilier calls as the screen models use them: each call's answer, or the server's refusal,
 * as an [ApiResult]. The immobilier screen models share it (Koin single).
 */
class ImmobilierRepository(val client: ImmobilierHttpClient, val api: ApiHttpClient) {

    // ── Annonces ──

    /** `GET /immobilier/biens`: published listings, 20 a page, filtered by type, offer and text. */
    suspend fun rechercher(page: Int, taille: Int, typeBien: String?, typeOffre: String?, recherche: String?): ApiResult<PageBrivaro<BienImmobilier>> =
        safeApiCall {
            // The page and limit parameters are always sent. The three filters are added only when
            // they are not null.
            val response = client.client.get("/api/v1/immobilier/biens") {
                parameter("page", page)
                parameter("limit", taille)
                typeBien?.let { parameter("type_bien", it) }
                typeOffre?.let { parameter("type_offre", it) }
                // Blank text is treated like null. With recherche = "   ", no search parameter is
                // sent, so no text filter is asked for.
                recherche?.takeIf { it.isNotBlank() }?.let { parameter("search", it) }
            }
            // The body is read once as text, and that single string goes first to ensureSuccess
            // and then to the decoder.
            val text = response.bodyAsText()
            response.ensureSuccess(text)
            try {
                // Page calls decode the envelope itself: donnees beside the page fields.
                JsonCodec.json.decodeFromString(PageBrivaro.serializer(BienImmobilier.serializer()), text)
            } catch (e: Exception) {
                // A malformed body reaches safeApiCall as an ApiException that carries the
                // decoding error as its cause.
                throw ApiException(e)
            }
        }

    /**
     * The detail request is built by FetchBienDetail on client. Its result is returned unchanged
     * inside safeApiCall.
     */
    suspend fun bien(id: String): ApiResult<BienDetail> = safeApiCall { FetchBienDetail(client, id) }

    /** The listing with its stored values as sent (the edit form compares with them). */
    suspend fun ficheBien(id: String): ApiResult<BienEtValeurs> = safeApiCall { FetchBienValeurs(client, id) }

    /**
     * The favourite toggle goes through api, the ApiHttpClient, and not through client.
     */
    suspend fun basculerFavori(bienId: String): ApiResult<FavoriToggleResponse> = safeApiCall { api.toggleFavori(bienId) }

    /** `GET /immobilier/mes-biens`: the listings I published. */
    suspend fun mesBiens(): ApiResult<List<BienImmobilier>> = safeApiCall {
        // The request takes no parameters. It returns every listing the server sends back, with no
        // paging here.
        val response = client.client.get("/api/v1/immobilier/mes-biens")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        try {
            // This call does not decode the raw string as rechercher does. It parses the text into
            // a JSON tree, passes the tree through JsonCodec.normalize with true, and then applies
            // the list serializer. The bail, payerFrais and envoyerRelances calls, and lire,
            // follow the same path.
            JsonCodec.json.decodeFromJsonElement(ListSerializer(BienImmobilier.serializer()), JsonCodec.normalize(JsonCodec.parse(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    /** The fields to fill for a property of [typeBien] offered as [typeOffre]. */
    suspend fun modelePublication(typeBien: String, typeOffre: String) = safeApiCall { client.fetchModelePublication(typeBien, typeOffre) }

    /** Publishes a new listing. */
    suspend fun publierBien(corps: kotlinx.serialization.json.JsonObject) = safeApiCall { client.propertyCreate(corps) }

    /**
     * Deletion has nothing to decode, so success is ApiResult<Unit>.
     */
    suspend fun supprimerBien(id: String): ApiResult<Unit> = safeApiCall { client.deleteBienRequest(id) }

    /**
     * Edits go through api, while publierBien sends its JsonObject through client.
     */
    suspend fun modifierBien(id: String, corps: kotlinx.serialization.json.JsonObject) = safeApiCall { bienRequest(api, id, corps) }

    suspend fun republier(bienId: String): ApiResult<PublicationRepubliee> = safeApiCall { republierBien(client, bienId) }

    suspend fun estimer(bienId: String): ApiResult<EstimationPrix> = safeApiCall { estimatePrice(client, bienId) }

    /**
     * The proposed description is asked for with the listing id only, through api.
     */
    suspend fun genererDescription(bienId: String): ApiResult<DescriptionProposee> = safeApiCall { generateDescription(api, bienId) }

    /**
     * FetchPropertyDocuments is built with api and the listing id, then fetched.
     */
    suspend fun documents(bienId: String): ApiResult<List<DocumentBien>> = safeApiCall { FetchPropertyDocuments(api, bienId).fetch() }

    suspend fun ajouterDocument(bienId: String, corps: com.brivaro.app.data.immobilier.CorpsDocumentParAdresse) = safeApiCall { DocumentBienRequest(api, bienId, corps).execute() }

    /**
     * The file is sent as raw bytes with its category, name and type. This differs from
     * ajouterDocument, which sends a CorpsDocumentParAdresse.
     */
    suspend fun televerserDocument(bienId: String, categorie: String, nom: String, octets: ByteArray, type: String) =
        safeApiCall { UploadBienDocument(api, bienId, categorie, nom, octets, type) }

    /**
     * Only the document's id is passed, not the listing's. The call goes to fetchDocument on api.
     */
    suspend fun supprimerDocument(documentId: String) = safeApiCall { fetchDocument(api, documentId) }

    /**
     * The medium is described by a CorpsMediaBien and sent through api.
     */
    suspend fun ajouterMedia(bienId: String, corps: com.brivaro.app.data.immobilier.CorpsMediaBien) = safeApiCall { MediaBienRequest(api, bienId, corps).execute() }

    /**
     * Removing a medium needs both the listing id and the medium id.
     */
    suspend fun retirerMedia(bienId: String, mediaId: String) = safeApiCall { getBienMedia(api, bienId, mediaId) }

    /**
     * FetchExportParc is built with api and invoked at once.
     */
    suspend fun exportCsv(): ApiResult<ExportParc> = safeApiCall { FetchExportParc(api)() }

    // ── Visites ──

    suspend fun demanderVisite(bienId: String, dateVisite: String, message: String?, telephone: String?): ApiResult<VisiteImmobilier> =
        // The request's body takes its three values in this order: date, message, phone.
        safeApiCall { SubmitVisitRequest(client, bienId, dateVisite, message.orEmpty(), telephone.orEmpty()).submit() }

    /**
     * ListVisitsCall is built with client and asked for my visits.
     */
    suspend fun mesVisites(): ApiResult<List<VisiteImmobilier>> = safeApiCall { ListVisitsCall(client).listVisits() }

    /**
     * A null statut is forwarded unchanged to VisitesRecuesRequest.
     */
    suspend fun visitesRecues(statut: String?): ApiResult<List<VisiteRecue>> = safeApiCall { VisitesRecuesRequest(client, statut).execute() }

    /**
     * The new statut is sent as given, and the updated visit comes back.
     */
    suspend fun statutVisite(visiteId: String, statut: String): ApiResult<VisiteImmobilier> =
        safeApiCall { UpdateVisiteStatutRequest(client, visiteId, statut).execute() }

    /**
     * A null rang is forwarded as null, beside the new creneau.
     */
    suspend fun deplacerVisite(visiteId: String, creneau: String, rang: Int?): ApiResult<VisiteImmobilier> =
        safeApiCall { PostCreneauVisite(client, visiteId, creneau, rang)() }

    /**
     * A null commentaire is forwarded as null. This differs from demanderVisite, which turns a
     * null message or phone into an empty string.
     */
    suspend fun compteRenduVisite(visiteId: String, rapport: String, commentaire: String?): ApiResult<VisiteImmobilier> =
        safeApiCall { fetchVisiteCompteRendu(client, visiteId, rapport, commentaire) }

    // ── Alertes ──

    suspend fun mesAlertes(): ApiResult<List<AlerteImmobilier>> = safeApiCall { client.myAlerts() }

    /**
     * The whole CorpsAlerte is sent as built by the caller.
     */
    suspend fun creerAlerte(corps: CorpsAlerte): ApiResult<AlerteImmobilier> = safeApiCall { CreateAlerteRequest(client, corps).execute() }

    /**
     * The same call switches an alert on or off, depending on actif.
     */
    suspend fun activerAlerte(id: String, actif: Boolean): ApiResult<AlerteImmobilier> = safeApiCall { client.setAlerteActifRequest(id, actif) }

    /**
     * Deletion returns ApiResult<Unit>, so the caller has no alert to read back.
     */
    suspend fun supprimerAlerte(id: String): ApiResult<Unit> = safeApiCall { AlerteDeleteRequest(client, id).execute() }

    // ── Prestataires ──

    suspend fun prestataires(type: String?, region: String?, recherche: String?): ApiResult<List<com.brivaro.app.data.immobilier.Prestataire>> =
        safeApiCall { ListProvidersCall(client).listProviders(type, region, recherche) }

    // ── Simulateurs ──

    suspend fun simulationCredit(corps: com.brivaro.app.data.immobilier.CorpsSimulationCredit): ApiResult<com.brivaro.app.data.repositories.SimulationCredit> =
        safeApiCall { SimulationCreditRequest(client, corps).execute() }

    /**
     * Each simulator sends its own body type and decodes its own result type.
     */
    suspend fun simulationRoi(corps: com.brivaro.app.data.immobilier.CorpsSimulationRoi): ApiResult<com.brivaro.app.data.immobilier.SimulationROI> =
        safeApiCall { SimulationRoiRequest(client, corps).execute() }

    /**
     * This call follows the same shape as simulationCredit and simulationRoi, with cash-flow
     * types.
     */
    suspend fun simulateCashflow(corps: com.brivaro.app.data.immobilier.CorpsSimulationCashflow): ApiResult<com.brivaro.app.data.immobilier.SimulationCashflow> =
        safeApiCall { SimulationCashflowRequest(client, corps).execute() }
    // Deals and leases
    suspend fun mesCandidatures(): ApiResult<List<CandidatureLocation>> = safeApiCall { fetchCandidatures(client) }

    /**
     * The payment details are fetched per lease with client.
     */
    suspend fun infosPaiement(bailId: String): ApiResult<InfosPaiementLoyer> = safeApiCall { FetchPaiementInfos(client, bailId) }

    /**
     * The incidents are read for one lease.
     */
    suspend fun incidents(bailId: String): ApiResult<List<IncidentLocation>> = safeApiCall { FetchBailIncidents(client, bailId) }

    /**
     * ReportIncidentCall is built with client and given the lease id and the body.
     */
    suspend fun signalerIncident(bailId: String, corps: CorpsSignalementIncident): ApiResult<IncidentLocation> =
        safeApiCall { ReportIncidentCall(client).reportIncident(bailId, corps) }

    /**
     * The incident's new statut is sent as given.
     */
    suspend fun statutIncident(incidentId: String, statut: String): ApiResult<IncidentLocation> = safeApiCall { client.incidentStatus(incidentId, statut) }

    /**
     * The provider is attached to the incident by the two ids.
     */
    suspend fun assignerPrestataire(incidentId: String, prestataireId: String): ApiResult<IncidentLocation> =
        safeApiCall { client.assignPrestataireIncident(incidentId, prestataireId) }

    /**
     * The PIN is passed unchanged with the lease id, and nothing here checks it.
     */
    suspend fun payerLoyer(bailId: String, pin: String): ApiResult<PaiementLoyerResultat> = safeApiCall { client.payRent(bailId, pin) }

    // Offers and sale transactions
    suspend fun faireOffre(bienId: String, corps: CorpsOffreVente) = safeApiCall { postOffreVente(client, bienId, corps) }

    /**
     * A counter-offer targets an offer by offreId, while faireOffre targets a listing by bienId.
     * Both send a CorpsOffreVente.
     */
    suspend fun contreOffre(offreId: String, corps: CorpsOffreVente) = safeApiCall { client.contreOffre(offreId, corps) }

    suspend fun mesOffres() = safeApiCall { fetchMesOffres(client) }

    /**
     * AcceptOffreRequest is built with client and the offer id, then sent.
     */
    suspend fun accepterOffre(offreId: String) = safeApiCall { AcceptOffreRequest(client, offreId).send() }

    /**
     * The prix is a Long and bienId may be null. Both are forwarded unchanged.
     */
    suspend fun commissionVente(prix: Long, bienId: String?) = safeApiCall { CommissionVenteRequest(client, prix, bienId).execute() }

    suspend fun mesTransactions() = safeApiCall { fetchMesTransactions(client) }

    /**
     * TransactionByIdRequest is built with client and the transaction id.
     */
    suspend fun transaction(id: String) = safeApiCall { TransactionByIdRequest(client, id).execute() }

    /**
     * The etape name is forwarded as given.
     */
    suspend fun etapeVente(id: String, etape: String) = safeApiCall { postVenteStep(client, id, etape) }

    /** The buyer's deposit into escrow, with the PIN; the same [cle] makes a retry count once. */
    suspend fun deposer(id: String, cle: String, pin: String) = safeApiCall { client.depositSecretSaleRequest(id, cle, pin) }

    /**
     * This call passes cle and pin the same way deposer does.
     */
    suspend fun conclure(id: String, cle: String, pin: String) = safeApiCall { client.conclureVente(id, cle, pin) }

    // Inspection reports
    suspend fun etatsDesLieux(bailId: String) = safeApiCall { GetEtatsLieuxRequest(api, bailId).execute() }

    /**
     * Only the report's type is sent, wrapped in a CorpsConstat.
     */
    suspend fun ouvrirEtatDesLieux(bailId: String, typeEtat: String) = safeApiCall { PostEtatLieux(api, bailId, CorpsConstat(typeEtat))() }

    suspend fun echelleEtatLieux() = safeApiCall { FetchEchelleEtatLieux(api)() }

    suspend fun postesEtatLieux(constatId: String) = safeApiCall { fetchEtatLieuxPostes(api, constatId) }

    /**
     * The recorded item is sent for one report, identified by constatId.
     */
    suspend fun releverPoste(constatId: String, poste: CorpsPosteEtatLieux) = safeApiCall { postPosteEtatLieux(api, constatId, poste) }

    suspend fun signerEtatDesLieux(constatId: String) = safeApiCall { signEtatLieux(api, constatId) }

    /**
     * The comparison is asked for by lease, not by report.
     */
    suspend fun confrontation(bailId: String) = safeApiCall { ConfrontationEtatsLieuxRequest(api, bailId).execute() }

    // Direct-debit mandate
    suspend fun mandatPrelevement(bailId: String) = safeApiCall { getMandatPrelevement(client, bailId) }

    /**
     * A null jour is forwarded as null. The signature is passed as given, as in revoquerMandat and
     * accepterAvenant.
     */
    suspend fun signerMandat(bailId: String, signature: String, jour: Int?) = safeApiCall { SignMandateCall(client).signMandate(bailId, signature, jour) }

    suspend fun revoquerMandat(bailId: String, signature: String) = safeApiCall { RevokeMandateCall(client).revokeMandate(bailId, signature) }

    suspend fun accepterAvenant(bailId: String, signature: String) = safeApiCall { AcceptMandatAvenant(client, bailId, signature) }

    // Received rental applications
    suspend fun candidaturesRecues() = safeApiCall { api.candidaturesRecues() }

    suspend fun candidaturesBien(bienId: String) = safeApiCall { api.candidaturesBien(bienId) }

    suspend fun candidature(id: String) = safeApiCall { FetchCandidature(api, id)() }

    /**
     * The decision is the statut string, sent for one application by id.
     */
    suspend fun deciderCandidature(id: String, statut: String) = safeApiCall { UpdateCandidatureStatutRequest(api, id, statut).execute() }

    // Acquisition files and a sale's file
    suspend fun mesDossiers() = safeApiCall { client.fetchMesDossiers() }

    /**
     * FetchDossier is built with client and the file id, then invoked.
     */
    suspend fun dossier(id: String) = safeApiCall { FetchDossier(client, id)() }

    suspend fun choisirActe(dossierId: String, acte: String) = safeApiCall { ActeDossierRequest(client, dossierId, acte).execute() }

    /**
     * The marital situation is declared for a party by partieId, not for the file.
     */
    suspend fun declarerSituation(partieId: String, situation: String) = safeApiCall { SubmitMaritalStatus(client, partieId, situation).submit() }

    /**
     * The spouse is invited to the file by phone number.
     */
    suspend fun inviterConjoint(dossierId: String, telephone: String) = safeApiCall { PartieInvitationRequest(client, dossierId, telephone).send() }

    /**
     * The identity is shared for a party by partieId.
     */
    suspend fun partagerIdentite(partieId: String) = safeApiCall { client.sharePartyIdentityRequest(partieId) }

    /**
     * Preparing the agreement and synchronising it are two separate calls, each made with the file
     * id.
     */
    suspend fun preparerConvention(dossierId: String) = safeApiCall { client.convention(dossierId) }

    suspend fun synchroniserConvention(dossierId: String) = safeApiCall { client.synchroniserConvention(dossierId) }

    /**
     * SoumettreDossierRequest is used here with its default third argument. retirerDossier below
     * reuses the same class with "retirer".
     */
    suspend fun soumettreDossier(dossierId: String) = safeApiCall { SoumettreDossierRequest(client, dossierId).execute() }

    /** Withdraws my file (`POST /immobilier/dossiers/{id}/retirer`, path not in the sources). */
    suspend fun retirerDossier(dossierId: String) = safeApiCall { SoumettreDossierRequest(client, dossierId, "retirer").execute() }

    /**
     * The sale's file is looked up by transaction id, not by a file id.
     */
    suspend fun dossierDeLaVente(transactionId: String) = safeApiCall { fetchTransactionDossier(client, transactionId) }

    /** `GET /immobilier/mes-baux`: my leases as landlord or tenant, each with my `role`. */
    suspend fun mesBaux(): ApiResult<List<com.brivaro.app.data.immobilier.Bail>> = safeApiCall { client.mesBaux() }

    /** `GET /immobilier/baux/{id}`: the lease, its payments and my roles on it. */
    suspend fun bail(id: String): ApiResult<com.brivaro.app.data.immobilier.BailDetail> = safeApiCall {
        // The lease id is put straight into the path.
        val response = client.client.get("/api/v1/immobilier/baux/$id")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        try {
            // The lease is decoded as BailDetail after the same normalize step used by mesBiens.
            JsonCodec.json.decodeFromJsonElement(com.brivaro.app.data.immobilier.BailDetail.serializer(), JsonCodec.normalize(JsonCodec.parse(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    /** `POST /immobilier/baux/{id}/frais/payer`: the tenant pays their entry fees from the wallet with the PIN; the fee, now paid. */
    suspend fun payerFrais(bailId: String, bailLocataireId: String, pin: String): ApiResult<FraisLocataire> = safeApiCall {
        // The body names the tenant's entry on the lease by bail_locataire_id, with the PIN beside
        // it.
        val response = client.client.post("/api/v1/immobilier/baux/$bailId/frais/payer") {
            setBody(mapOf("bail_locataire_id" to bailLocataireId, "pin" to pin))
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        try {
            // The answer is decoded as the single FraisLocataire that was paid, not as the lease's
            // full list.
            JsonCodec.json.decodeFromJsonElement(FraisLocataire.serializer(), JsonCodec.normalize(JsonCodec.parse(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    /** The entry fees of each tenant of a lease. */
    suspend fun frais(bailId: String) = safeApiCall { getFraisLocataire(client, bailId) }

    /** `POST /immobilier/baux/{id}/relances`: the landlord reminds the tenant of each overdue month. */
    suspend fun envoyerRelances(bailId: String): ApiResult<com.brivaro.app.data.immobilier.RelanceResultat> = safeApiCall {
        // The reminders are sent as a POST with no body. Only the server's answer is decoded, as
        // RelanceResultat.
        val response = client.client.post("/api/v1/immobilier/baux/$bailId/relances")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        try {
            JsonCodec.json.decodeFromJsonElement(com.brivaro.app.data.immobilier.RelanceResultat.serializer(), JsonCodec.normalize(JsonCodec.parse(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    // ── Séjours courte durée ──

    /** `GET /immobilier/reservations/{id}`. */
    suspend fun reservationSejour(id: String): ApiResult<com.brivaro.app.data.immobilier.ReservationSejour> =
        safeApiCall { GetReservationCall(client).getReservation(id) }

    /** `GET /immobilier/biens/{id}/disponibilites`: a short-stay property's next days, free or taken. */
    suspend fun disponibilites(bienId: String) = safeApiCall { FetchDisponibilites(client, bienId)() }

    /** `GET /immobilier/mes-reservations`: my stays as guest and as host. */
    suspend fun mesReservations(): ApiResult<com.brivaro.app.data.immobilier.MesReservationsResponse> =
        safeApiCall { fetchMesReservations(client) }

    /** The host confirms or refuses, the guest checks in and out, either party cancels ([motif]). */
    suspend fun gesteSejour(geste: com.brivaro.app.domain.immobilier.GesteSejour, id: String, motif: String): ApiResult<com.brivaro.app.data.immobilier.VerdictGesteSejour> =
        safeApiCall {
            // Only cancelReservation receives motif, so the text is dropped for CONFIRMER, ARRIVEE
            // and DEPART. A value added to GesteSejour needs its own branch here.
            when (geste) {
                com.brivaro.app.domain.immobilier.GesteSejour.CONFIRMER -> client.confirmerReservation(id)
                com.brivaro.app.domain.immobilier.GesteSejour.ARRIVEE -> client.checkInRequest(id)
                // Check-out goes through CheckOutStay. The other gestures call client directly.
                com.brivaro.app.domain.immobilier.GesteSejour.DEPART -> CheckOutStay(client, id).checkOut()
                // Refusing and cancelling share one request. For example, REFUSER with motif
                // "complet" and ANNULER with motif "complet" produce the same
                // cancelReservation(id, "complet").
                com.brivaro.app.domain.immobilier.GesteSejour.REFUSER, com.brivaro.app.domain.immobilier.GesteSejour.ANNULER -> client.cancelReservation(id, motif)
            }
        }

    /** `POST /immobilier/reservations/{id}/litige`. */
    suspend fun ouvrirLitige(id: String, corps: com.brivaro.app.data.immobilier.CorpsOuvertureLitige): ApiResult<com.brivaro.app.data.immobilier.LitigeSejour> =
        safeApiCall { client.submitLitigeRequest(id, corps) }

    /** `GET /immobilier/reservations/{id}/litige`: the stay's dispute, null when none is open. */
    suspend fun litigeSejour(id: String): ApiResult<com.brivaro.app.data.immobilier.LitigeSejour?> =
        safeApiCall { LitigeSejourRequest(client, id).send() }

    /** `POST /immobilier/reservations/{id}/litige/reponse`: the other party's version, given once. */
    suspend fun repondreLitige(id: String, corps: com.brivaro.app.data.immobilier.CorpsReponseLitige): ApiResult<com.brivaro.app.data.immobilier.LitigeSejour> =
        safeApiCall { submitLitigeReponse(client, id, corps) }

    /** `POST /immobilier/biens/{id}/reservations/devis`: nights, fees and total of the dates. */
    suspend fun devisSejour(bienId: String, corps: com.brivaro.app.data.immobilier.CorpsDevisSejour): ApiResult<com.brivaro.app.data.immobilier.DevisSejour> =
        safeApiCall { DevisSejourRequest(client, bienId, corps).execute() }

    /** `POST /immobilier/biens/{id}/reservations`: the booking (PIN), its total into escrow. */
    suspend fun reserverSejour(bienId: String, corps: com.brivaro.app.data.immobilier.CorpsDemandeSejour): ApiResult<com.brivaro.app.data.immobilier.ReservationSejour> =
        safeApiCall { SubmitStayReservation(client, bienId, corps).submit() }

    /** `GET /immobilier/sejours`: the stays free from [arrivee] to [depart] for [voyageurs] (the short stays' page). */
    suspend fun rechercherSejours(arrivee: String, depart: String, voyageurs: Int): ApiResult<List<com.brivaro.app.data.immobilier.SejourDisponible>> =
        safeApiCall {
            // The dates are sent as the caller's strings, unchecked. All three parameters are
            // always present.
            val response = client.client.get("/api/v1/immobilier/sejours") {
                parameter("date_arrivee", arrivee)
                parameter("date_depart", depart)
                parameter("voyageurs", voyageurs)
            }
            val text = response.bodyAsText()
            response.ensureSuccess(text)
            // This call decodes through lire, after ensureSuccess has seen the text.
            lire(text, ListSerializer(com.brivaro.app.data.immobilier.SejourDisponible.serializer()))
        }

    // ── Terrains dortalin ──

    private fun <T> lire(text: String, serializer: kotlinx.serialization.KSerializer<T>): T = try {
        // Here lire only decodes. Each caller must call ensureSuccess on the same text first, as
        // every caller in this class does.
        JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.normalize(JsonCodec.parse(text), true))
    } catch (e: Exception) {
        // Any parse or decode error becomes an ApiException carrying the original as its cause.
        throw ApiException(e)
    }

    /** `GET /immobilier/dortalin/mes-reservations`: my parcel reservations and their instalments. */
    suspend fun mesReservationsParcelles(): ApiResult<List<ReservationParcelle>> = safeApiCall {
        // Only the parcel reservations are read here, and the stays come from mesReservations.
        val response = client.client.get("/api/v1/immobilier/dortalin/mes-reservations")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        lire(text, ListSerializer(ReservationParcelle.serializer()))
    }

    /** `POST /immobilier/dortalin/reservations/{id}/echeances/{echeanceId}/payer`: an instalment paid from the wallet with the PIN. */
    suspend fun payerEcheance(reservationId: String, echeanceId: String, pin: String): ApiResult<ReservationParcelle> = safeApiCall {
        // Both ids go into the path, and the body carries only the PIN. The answer is the whole
        // reservation, with its instalments.
        val response = client.client.post("/api/v1/immobilier/dortalin/reservations/$reservationId/echeances/$echeanceId/payer") { setBody(mapOf("pin" to pin)) }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        lire(text, ReservationParcelle.serializer())
    }

    /** `POST /immobilier/dortalin/reservations/{id}/annuler`: the reservation given up with its reason. */
    suspend fun annulerReservationParcelle(id: String, motif: String): ApiResult<ReservationParcelle> = safeApiCall {
        // The body carries only the motif. The reservation comes back as it now stands.
        val response = client.client.post("/api/v1/immobilier/dortalin/reservations/$id/annuler") { setBody(mapOf("motif" to motif)) }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        lire(text, ReservationParcelle.serializer())
    }

    /** `GET /immobilier/dortalin/projets/{id}`: a subdivision's page, its parcels as GeoJSON. */
    suspend fun projetDortalin(id: String): ApiResult<com.brivaro.app.data.dortalin.FicheProjetDortalin> = safeApiCall {
        // The page is decoded as FicheProjetDortalin, with its parcels included.
        val response = client.client.get("/api/v1/immobilier/dortalin/projets/$id")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        lire(text, com.brivaro.app.data.dortalin.FicheProjetDortalin.serializer())
    }

    /** `GET /immobilier/dortalin/projets/{id}/batiments`: a programme's buildings. */
    suspend fun batimentsDortalin(id: String): ApiResult<List<com.brivaro.app.data.dortalin.BatimentProgramme>> = safeApiCall {
        // The buildings are read by project id as a list.
        val response = client.client.get("/api/v1/immobilier/dortalin/projets/$id/batiments")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        lire(text, ListSerializer(com.brivaro.app.data.dortalin.BatimentProgramme.serializer()))
    }

    /** `POST /immobilier/dortalin/parcelles/{id}/reservations`: a free hold of the parcel, with a word for the developer. */
    suspend fun reserverParcelle(parcelleId: String, message: String): ApiResult<ReservationParcelle> = safeApiCall {
        // The body carries only the message. The new reservation is returned.
        val response = client.client.post("/api/v1/immobilier/dortalin/parcelles/$parcelleId/reservations") { setBody(mapOf("message" to message)) }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        lire(text, ReservationParcelle.serializer())
    }

    /** The sale's file of a parcel reservation, once the contract opened one. */
    suspend fun dossierReservation(id: String) = safeApiCall { fetchReservationDossier(client, id) }
}
