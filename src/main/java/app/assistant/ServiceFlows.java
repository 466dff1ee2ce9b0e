package app.assistant;

import static app.assistant.BlockType.*;
import static app.assistant.ConfirmationKind.*;
import static app.assistant.DeviceAction.*;
import static app.assistant.FlowParameter.*;

import Z1.H4_2;

import java.util.List;

public abstract class ServiceFlows {

    //////// ANCHOR ui : flux de l'assistant
    //////// --------

    public static final List<FlowDefinition> flows = wb.s_2.j(new FlowDefinition[]{

        // Transfert d'argent
        new FlowDefinition(
            "evralin.bridge",
            wb.s_2.j(new FlowParameter[]{DESTINATAIRE, MONTANT}),
            wb.s_2.j(new FlowStep[]{
                new FlowStep(
                    DESTINATAIRE,
                    TextSource.INSTANCE,
                    ENTITY,
                    "Vers quel numéro ?", null, false, 48),
                // Le montant est simulé avant le transfert
                new FlowStep(
                    MONTANT,
                    new ApiCall("POST", "/api/v1/money/bridge/simuler", null,
                        new AmountFields("simulation.montant", ""), null, null, null, false, 244),
                    SIMULATION,
                    "Combien ?", null, false, 48),
                new FlowStep(
                    null,
                    new ApiCall(
                        "POST", "/api/v1/money/bridge/transfert",
                        wb.s_2.j(new FlowParameter[]{DESTINATAIRE, MONTANT}),
                        null,
                        null,
                        wb.G_2.f(new vb.j[]{
                            new vb.j("numeroDest", DESTINATAIRE),
                            new vb.j("montant", MONTANT)}),
                        "pin", false, 152),
                    CONFIRMATION,
                    "Je transfere ?", PIN, true, 1)
            })
        ),

        // Configuration du guichet : lecture seule
        new FlowDefinition(
            "evralin.guichet",
            wb.z.a,
            H4_2.c(
                new FlowStep(
                    null,
                    new ApiCall("GET", "/api/v1/money/guichet/config", null, null, null, null, null, false, 252),
                    TABLE,
                    "Votre guichet", null, true, 17))
        ),

        // Réserver une ressource
        new FlowDefinition(
            "booking.reserver",
            wb.s_2.j(new FlowParameter[]{BIEN, QUAND}),
            wb.s_2.j(new FlowStep[]{
                new FlowStep(
                    BIEN,
                    new ApiCall("GET", "/api/v1/booking/etablissements/{type}/{id}/ressources", null,
                        new ResponseFields("ressources", "id", "libelle", "capacite"),
                        wb.G_2.f(new vb.j[]{
                            new vb.j("type", OBJET),
                            new vb.j("id", LIEU)}),
                        null, null, false, 228),
                    TABLE,
                    "Reserver quoi ?", null, false, 48),
                new FlowStep(
                    QUAND,
                    new ApiCall("GET", "/api/v1/booking/ressources/{id}/creneaux",
                        H4_2.c(BIEN),
                        new ResponseFields("creneaux", "debut", "debut", "restant"),
                        wb.H_2.b(new vb.j("id", BIEN)),
                        null, null, false, 224),
                    TIMELINE,
                    "Quel creneau ?", null, false, 48),
                new FlowStep(
                    null,
                    new ApiCall(
                        "POST", "/api/v1/booking/reservations",
                        wb.s_2.j(new FlowParameter[]{BIEN, QUAND}),
                        null,
                        null,
                        wb.G_2.f(new vb.j[]{
                            new vb.j("ressource_id", BIEN),
                            new vb.j("debut", QUAND)}),
                        null, false, 216),
                    CONFIRMATION,
                    "Je reserve ?", null, true, 17)
            })
        ),

        // Achat groupé
        new FlowDefinition(
            "marche.achatGroupe",
            H4_2.c(PRODUIT),
            wb.s_2.j(new FlowStep[]{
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
                        H4_2.c(PRODUIT),
                        null,
                        wb.H_2.b(new vb.j("id", PRODUIT)),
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
            wb.s_2.j(new FlowParameter[]{MONTANT, DESTINATAIRE}),
            wb.s_2.j(new FlowStep[]{
                new FlowStep(
                    MONTANT,
                    TextSource.INSTANCE,
                    VALUE,
                    "Combien de liquide ?", null, false, 48),
                new FlowStep(
                    DESTINATAIRE,
                    new ApiCall("GET", "/api/v1/wallet/swap/offres",
                        H4_2.c(MONTANT),
                        new ResponseFields("offres", "id", "lieu_texte", "montant_max"),
                        null, null, null, false, 240),
                    COMPARISON,
                    "Qui peut vous remettre ?", null, false, 48),
                new FlowStep(
                    null,
                    new ApiCall(
                        "POST", "/api/v1/wallet/swap/{id}/prendre",
                        wb.s_2.j(new FlowParameter[]{MONTANT, DESTINATAIRE}),
                        null,
                        wb.H_2.b(new vb.j("id", DESTINATAIRE)),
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
            wb.z.a,
            H4_2.c(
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
            H4_2.c(CATEGORIE),
            wb.s_2.j(new FlowStep[]{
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
                        H4_2.c(CATEGORIE),
                        null, null, null, null, false, 248),
                    FLOW,
                    "Je compose la mission ?", null, true, 17)
            })
        ),

        // Payer un lien reçu : le code est lu par la caméra, le paiement passe par le PIN
        new FlowDefinition(
            "pay.lien",
            H4_2.c(TEXTE),
            wb.s_2.j(new FlowStep[]{
                new FlowStep(
                    TEXTE,
                    new Device(CAMERA_QR),
                    ACTION,
                    "Visez le lien ou le code", null, false, 48),
                new FlowStep(
                    null,
                    new ApiCall(
                        "GET", "https://pay.example/etat/{code}",
                        H4_2.c(TEXTE),
                        new AmountFields("montant", "devise"),
                        wb.H_2.b(new vb.j("code", TEXTE)),
                        null, null, false, 224),
                    ENTITY,
                    "Ce que vous allez payer", null, false, 49),
                new FlowStep(
                    null,
                    new ApiCall(
                        "POST", "/api/v1/pay/regler",
                        H4_2.c(TEXTE),
                        null,
                        null,
                        wb.H_2.b(new vb.j("code", TEXTE)),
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
            wb.z.a,
            H4_2.c(
                new FlowStep(
                    null,
                    new ApiCall("GET", url, null, null, null, null, null, false, 252),
                    display,
                    ask, null, true, 17)));
    }
}
