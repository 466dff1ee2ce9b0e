/*
 * Declares the assistant's service flows as data. Each FlowDefinition gives a flow name, the
 * parameters it gathers and the steps that gather them and act on them. A step fills at most one
 * parameter, from typed text, a device or an ApiCall reply, and carries a BlockType and a
 * question. Later calls read earlier values through two maps: the first fills {placeholders} in
 * the path, the second names request fields. In every flow here, the parameter list names exactly
 * the parameters its steps fill, in step order, and only the last step passes true before its
 * closing number.
 */
package app.assistant;

import static app.assistant.BlockType.*;
import static app.assistant.ConfirmationKind.*;
import static app.assistant.DeviceFeature.*;
import static app.assistant.ParameterKind.*;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.List;

/**
 * Picked values flow into later calls as follows. In booking.reserver, BIEN takes the id of an
 * entry in the ressources reply and fills {id} in the creneaux path. It is then sent as
 * ressource_id, with QUAND sent as debut. OBJET and LIEU fill {type} and {id} in the first path,
 * but no step here sets them. In swap.echanger, DESTINATAIRE holds the chosen offer id and fills
 * {id} in the prendre path. Each step with PIN passes "pin" to its ApiCall, while the CONSENTEMENT
 * step of swap passes null. The list calls singleStepFlow, which reads no static field, so that
 * method can sit below the list.
 */
public abstract class ServiceFlows {

    //////// ANCHOR ui : flux de l'assistant
    //////// --------

    public static final List<FlowDefinition> flows = CollectionsKt.listOf(new FlowDefinition[]{

        // Transfert d'argent
        new FlowDefinition(
            "evralin.bridge",
            CollectionsKt.listOf(new ParameterKind[]{DESTINATAIRE, MONTANT}),
            CollectionsKt.listOf(new FlowStep[]{
                new FlowStep(
                    DESTINATAIRE,
                    TextEntry.INSTANCE,
                    ENTITY,
                    "Vers quel numéro ?", null, false, 48),
                // Le montant est simulé avant le transfert
                new FlowStep(
                    MONTANT,
                    new ApiCall("POST", "/api/v1/money/bridge/simuler", null,
                        new BodyFields("simulation.montant", ""), null, null, null, false, 244),
                    SIMULATION,
                    "Combien ?", null, false, 48),
                new FlowStep(
                    null,
                    new ApiCall(
                        "POST", "/api/v1/money/bridge/transfert",
                        CollectionsKt.listOf(new ParameterKind[]{DESTINATAIRE, MONTANT}),
                        null,
                        null,
                        MapsKt.mapOf(new Pair[]{
                            new Pair("numeroDest", DESTINATAIRE),
                            new Pair("montant", MONTANT)}),
                        "pin", false, 152),
                    CONFIRMATION,
                    "Je transfere ?", PIN, true, 1)
            })
        ),

        // Configuration du guichet : lecture seule
        new FlowDefinition(
            "evralin.guichet",
            CollectionsKt.emptyList(),
            CollectionsKt.listOf(
                new FlowStep(
                    null,
                    new ApiCall("GET", "/api/v1/money/guichet/config", null, null, null, null, null, false, 252),
                    TABLE,
                    "Votre guichet", null, true, 17))
        ),

        // Réserver une ressource
        new FlowDefinition(
            "booking.reserver",
            CollectionsKt.listOf(new ParameterKind[]{BIEN, QUAND}),
            CollectionsKt.listOf(new FlowStep[]{
                new FlowStep(
                    BIEN,
                    new ApiCall("GET", "/api/v1/booking/etablissements/{type}/{id}/ressources", null,
                        new ResponseFields("ressources", "id", "libelle", "capacite"),
                        MapsKt.mapOf(new Pair[]{
                            new Pair("type", OBJET),
                            new Pair("id", LIEU)}),
                        null, null, false, 228),
                    TABLE,
                    "Reserver quoi ?", null, false, 48),
                new FlowStep(
                    QUAND,
                    new ApiCall("GET", "/api/v1/booking/ressources/{id}/creneaux",
                        CollectionsKt.listOf(BIEN),
                        new ResponseFields("creneaux", "debut", "debut", "restant"),
                        MapsKt.mapOf(new Pair("id", BIEN)),
                        null, null, false, 224),
                    TIMELINE,
                    "Quel creneau ?", null, false, 48),
                new FlowStep(
                    null,
                    new ApiCall(
                        "POST", "/api/v1/booking/reservations",
                        CollectionsKt.listOf(new ParameterKind[]{BIEN, QUAND}),
                        null,
                        null,
                        MapsKt.mapOf(new Pair[]{
                            new Pair("ressource_id", BIEN),
                            new Pair("debut", QUAND)}),
                        null, false, 216),
                    CONFIRMATION,
                    "Je reserve ?", null, true, 17)
            })
        ),

        // Achat groupé
        new FlowDefinition(
            "marche.achatGroupe",
            CollectionsKt.listOf(PRODUIT),
            CollectionsKt.listOf(new FlowStep[]{
                new FlowStep(
                    PRODUIT,
                    new ApiCall("GET", "/api/v1/group-buying/campaigns", null,
                        new ResponseFields("", "id", "produit_titre", "categorie"),
                        null, null, null, false, 244),
                    COMPARISON,
                    "Quelle campagne ?", null, false, 48),
                new FlowStep(
                    null,
                    new ApiCall(
                        "POST", "/api/v1/group-buying/campaigns/{id}/join",
                        CollectionsKt.listOf(PRODUIT),
                        null,
                        MapsKt.mapOf(new Pair("id", PRODUIT)),
                        null,
                        "pin", true, 40),
                    CONFIRMATION,
                    "Je rejoins ?", PIN, true, 1)
            })
        ),

        // Paiements bloqués : lecture seule
        singleStepFlow("escrow.suivre", "/api/v1/escrow/active", FLOW, "Vos paiements bloques"),

        // Échange de liquide : rien ne part sans consentement
        new FlowDefinition(
            "swap.echanger",
            CollectionsKt.listOf(new ParameterKind[]{MONTANT, DESTINATAIRE}),
            CollectionsKt.listOf(new FlowStep[]{
                new FlowStep(
                    MONTANT,
                    TextEntry.INSTANCE,
                    VALUE,
                    "Combien de liquide ?", null, false, 48),
                new FlowStep(
                    DESTINATAIRE,
                    new ApiCall("GET", "/api/v1/wallet/swap/offres",
                        CollectionsKt.listOf(MONTANT),
                        new ResponseFields("offres", "id", "lieu_texte", "montant_max"),
                        null, null, null, false, 240),
                    COMPARISON,
                    "Qui peut vous remettre ?", null, false, 48),
                new FlowStep(
                    null,
                    new ApiCall(
                        "POST", "/api/v1/wallet/swap/{id}/prendre",
                        CollectionsKt.listOf(new ParameterKind[]{MONTANT, DESTINATAIRE}),
                        null,
                        MapsKt.mapOf(new Pair("id", DESTINATAIRE)),
                        null,
                        null, false, 232),
                    CONFIRMATION,
                    "J'accepte cette offre ?", CONSENTEMENT, true, 1)
            })
        ),

        // Fidélité : solde en points FENVANOR
        singleStepFlow("fenvanor.solde", "/api/v1/wallet/fenvanor/solde", VALUE, "Vos points FENVANOR"),

        // Identité : état de la vérification
        new FlowDefinition(
            "identite.verifier",
            CollectionsKt.emptyList(),
            CollectionsKt.listOf(
                new FlowStep(
                    null,
                    new ApiCall("GET", "/api/v1/identite/status", null, null, null, null, null, false, 252),
                    FLOW,
                    "Où en est votre vérification", CONSENTEMENT, true, 1))
        ),

        // Le profil
        singleStepFlow("profil.consulter", "/api/v1/profil", ENTITY, "Votre profil"),

        // Parrainage
        singleStepFlow("parrainage.inviter", "/api/v1/parrainage/code", ACTION, "Votre code de parrainage"),

        // Carrière
        singleStepFlow("talent.carriere", "/api/v1/atis/talent/me", ORBIT, "Votre carriere"),

        // Bâtisseur de missions
        new FlowDefinition(
            "missions.builder",
            CollectionsKt.listOf(CATEGORIE),
            CollectionsKt.listOf(new FlowStep[]{
                new FlowStep(
                    CATEGORIE,
                    new ApiCall("GET", "/api/v1/mission-builder/catalogue", null,
                        new ResponseFields("categories", "cle", "libelle", null),
                        null, null, null, false, 244),
                    CHOICE,
                    "Sur quel modele ?", null, false, 48),
                new FlowStep(
                    null,
                    new ApiCall(
                        "POST", "/api/v1/mission-builder/missions",
                        CollectionsKt.listOf(CATEGORIE),
                        null, null, null, null, false, 248),
                    FLOW,
                    "Je compose la mission ?", null, true, 17)
            })
        ),

        // Payer un lien reçu : le code est lu par la caméra, le paiement passe par le PIN
        new FlowDefinition(
            "pay.lien",
            CollectionsKt.listOf(TEXTE),
            CollectionsKt.listOf(new FlowStep[]{
                new FlowStep(
                    TEXTE,
                    new Device(CAMERA_QR),
                    ACTION,
                    "Visez le lien ou le code", null, false, 48),
                new FlowStep(
                    null,
                    new ApiCall(
                        "GET", "https://pay.example/etat/{code}",
                        CollectionsKt.listOf(TEXTE),
                        new BodyFields("montant", "devise"),
                        MapsKt.mapOf(new Pair("code", TEXTE)),
                        null, null, false, 224),
                    ENTITY,
                    "Ce que vous allez payer", null, false, 49),
                new FlowStep(
                    null,
                    new ApiCall(
                        "POST", "/api/v1/pay/regler",
                        CollectionsKt.listOf(TEXTE),
                        null,
                        null,
                        MapsKt.mapOf(new Pair("code", TEXTE)),
                        "pin", false, 152),
                    CONFIRMATION,
                    "Je paye ?", PIN, true, 1)
            })
        )
    });

    //////// ANCHOR ui : flux d'une étape
    //////// -------------

    public static final FlowDefinition singleStepFlow(
        String name,
        String url,
        BlockType display,
        String ask
    ) {
        // Builds a one-step read-only flow. Its step fills no parameter and sends a GET to url
        // with no parameters, path keys or fields, then shows the reply as display under the text
        // ask. The trailing values match the hand-written evralin.guichet flow. escrow.suivre,
        // fenvanor.solde, profil.consulter, parrainage.inviter and talent.carriere all go through
        // here, so a change reaches all five. identite.verifier is written out instead because its
        // step carries CONSENTEMENT and different trailing values.
        return new FlowDefinition(
            name,
            CollectionsKt.emptyList(),
            CollectionsKt.listOf(
                new FlowStep(
                    null,
                    new ApiCall("GET", url, null, null, null, null, null, false, 252),
                    display,
                    ask, null, true, 17)));
    }
}
