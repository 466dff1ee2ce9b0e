/*
 * Builds, once when the class loads, the fixed list of flows the assistant can run, and an index
 * of those flows by name. Each flow written here pairs a name with the parameters it needs and
 * with ordered steps that gather them by text entry, a device feature or a GET call. Each then
 * ends in a step with no parameter that runs the final call or device action. Simple entries come
 * from buildIntent, which hands off to buildSlotIntent for an optional question step plus one GET
 * step. The static block then copies the finished list into intentsByName, keeping list order.
 */
package app.assistant;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Le catalogue des intentions que le moteur d'action connaît.
 */
public abstract class IntentCatalog {

    /**
     * The inline flows come first, and ServiceFlows.flows is appended after them; the cast holds
     * because Kotlin's plus builds its result as an ArrayList. In each flow written here, the
     * parameter list names the parameters of the collecting steps in order, and the last step has
     * a null parameter. A call's parameter list names only parameters gathered by earlier steps;
     * for example, marche.chercher takes OBJET as text before the product GET uses it. Each path
     * placeholder such as {id} has the same key in the call's fifth argument, and calls given
     * "pin" sit in steps confirmed with ConfirmationKind.PIN.
     */
    public static final ArrayList<FlowDefinition> intents = (ArrayList<FlowDefinition>) CollectionsKt.plus(
            CollectionsKt.listOf(
                    buildIntent("wallet.solde",
                            "/api/v1/wallet", BlockType.VALUE,
                            "Votre solde", null, null, 112),

                    new FlowDefinition(
                            "wallet.transfer",
                            CollectionsKt.listOf(
                                    ParameterKind.DESTINATAIRE, ParameterKind.MONTANT),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.DESTINATAIRE,
                                            new ApiCall("GET", "/api/v1/wallet/contacts-recents",
                                                    null,
                                                    new ResponseFields("", "destination", "libelle", "telephone"),
                                                    null, null, null, false, 244),
                                            BlockType.ENTITY, "A qui ?", null, false, 48),
                                    new FlowStep(ParameterKind.MONTANT, TextEntry.INSTANCE,
                                            BlockType.VALUE, "Combien ?", null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST", "/api/v1/wallet/send",
                                                    CollectionsKt.listOf(
                                                            ParameterKind.DESTINATAIRE, ParameterKind.MONTANT),
                                                    null, null,
                                                    MapsKt.mapOf(new Pair<>("destinataireTelephone", ParameterKind.DESTINATAIRE),
                                                            new Pair<>("montant", ParameterKind.MONTANT)),
                                                    "pin", false, 152),
                                            BlockType.CONFIRMATION, "J'envoie ?",
                                            ConfirmationKind.PIN, true, 1))),

                    new FlowDefinition(
                            "diaspora.transfert",
                            CollectionsKt.listOf(ParameterKind.DESTINATAIRE,
                                    ParameterKind.MONTANT, ParameterKind.DEVISE),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.DESTINATAIRE,
                                            new ApiCall("GET", "/api/v1/diaspora/beneficiaires",
                                                    null,
                                                    new ResponseFields("", "telephone", "nom", "pays"),
                                                    null, null, null, false, 244),
                                            BlockType.ENTITY, "A qui au pays ?", null, false, 48),
                                    new FlowStep(ParameterKind.MONTANT, TextEntry.INSTANCE,
                                            BlockType.VALUE, "Combien ?", null, false, 48),
                                    new FlowStep(ParameterKind.DEVISE, TextEntry.INSTANCE,
                                            BlockType.CHOICE, "Dans quelle monnaie ?", null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST", "/api/v1/diaspora/envoyer",
                                                    CollectionsKt.listOf(ParameterKind.DESTINATAIRE,
                                                            ParameterKind.MONTANT, ParameterKind.DEVISE),
                                                    null, null, null, "pin", false, 184),
                                            BlockType.CONFIRMATION, "J'envoie au pays ?",
                                            ConfirmationKind.PIN, true, 1))),

                    new FlowDefinition(
                            "epargne.objectif",
                            CollectionsKt.listOf(
                                    ParameterKind.OBJECTIF, ParameterKind.MONTANT),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.OBJECTIF,
                                            new ApiCall("GET", "/api/v1/savings/goals",
                                                    null,
                                                    new ResponseFields("", "id", "nom", "objectif_montant"),
                                                    null, null, null, false, 244),
                                            BlockType.TABLE, "Pour quel objectif ?",
                                            null, false, 48),
                                    new FlowStep(ParameterKind.MONTANT, TextEntry.INSTANCE,
                                            BlockType.VALUE, "Combien mettre de cote ?",
                                            null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST", "/api/v1/savings/goals/{id}/deposit",
                                                    CollectionsKt.listOf(ParameterKind.OBJECTIF,
                                                            ParameterKind.MONTANT),
                                                    null,
                                                    MapsKt.mapOf(new Pair<>("id", ParameterKind.OBJECTIF)),
                                                    MapsKt.mapOf(new Pair<>("amount", ParameterKind.MONTANT)),
                                                    "pin", false, 136),
                                            BlockType.CONFIRMATION, "Je mets de cote ?",
                                            ConfirmationKind.PIN, true, 1))),

                    new FlowDefinition(
                            "credit.demande",
                            CollectionsKt.listOf(ParameterKind.MONTANT, ParameterKind.DUREE),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.MONTANT, TextEntry.INSTANCE,
                                            BlockType.VALUE, "Quel montant ?", null, false, 48),
                                    new FlowStep(ParameterKind.DUREE,
                                            new ApiCall("POST", "/api/v1/finance/simuler",
                                                    CollectionsKt.listOf(ParameterKind.MONTANT),
                                                    new BodyFields("duree_mois", "description_type"),
                                                    null, null, null, false, 240),
                                            BlockType.SIMULATION, "Sur combien de mois ?",
                                            null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST", "/api/v1/finance/activer",
                                                    CollectionsKt.listOf(ParameterKind.MONTANT, ParameterKind.DUREE),
                                                    null, null,
                                                    MapsKt.mapOf(
                                                            new Pair<>("montant", ParameterKind.MONTANT),
                                                            new Pair<>("duree_mois", ParameterKind.DUREE)),
                                                    null, false, 216),
                                            BlockType.CONFIRMATION, "Je depose la demande ?",
                                            ConfirmationKind.CONSENTEMENT, true, 1))),

                    buildIntent("finance.apercu",
                            "/api/v1/finance/dashboard", BlockType.ORBIT,
                            "Vos finances", null, null, 112),

                    buildIntent("telsatia.echeances",
                            "/api/v1/tontines", BlockType.TIMELINE,
                            "Vos echeances", null, null, 112),

                    buildIntent("abonnements.gerer",
                            "/api/v1/plans/actif", BlockType.TABLE,
                            "Vos abonnements", null, null, 112),

                    new FlowDefinition(
                            "messages.envoyer",
                            CollectionsKt.listOf(
                                    ParameterKind.CANAL, ParameterKind.TEXTE),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.CANAL,
                                            new ApiCall("GET", "/api/v1/messages/channels",
                                                    null,
                                                    new ResponseFields("", "id", "nom", "dernier_message"),
                                                    null, null, null, false, 244),
                                            BlockType.ENTITY, "A qui ?", null, false, 48),
                                    new FlowStep(ParameterKind.TEXTE, TextEntry.INSTANCE,
                                            BlockType.TEXT, "Qu'est-ce que je dis ?",
                                            null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST",
                                                    "/api/v1/messages/channels/{channelId}/messages",
                                                    CollectionsKt.listOf(ParameterKind.CANAL,
                                                            ParameterKind.TEXTE),
                                                    null,
                                                    MapsKt.mapOf(new Pair<>("channelId", ParameterKind.CANAL)),
                                                    MapsKt.mapOf(new Pair<>("contenu", ParameterKind.TEXTE)),
                                                    null, false, 200),
                                            BlockType.CONFIRMATION, "J'envoie ?",
                                            ConfirmationKind.CONSENTEMENT, true, 1))),

                    buildIntent("messages.ouvrir",
                            "/api/v1/messages/channels", BlockType.TIMELINE,
                            "Vos messages", null, null, 112),

                    new FlowDefinition(
                            "communication.appeler",
                            CollectionsKt.listOf(ParameterKind.DESTINATAIRE),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.DESTINATAIRE,
                                            new ApiCall("GET", "/api/v1/wallet/contacts", null,
                                                    new ResponseFields("", "destination", "libelle", "telephone"),
                                                    null, null, null, false, 244),
                                            BlockType.ENTITY, "Qui appeler ?", null, false, 48),
                                    new FlowStep(null, new Device(DeviceFeature.APPEL),
                                            BlockType.ACTION, "J'appelle ?", null, true, 17))),

                    buildIntent("fenveria.rejoindre",
                            "/api/v1/communaute", BlockType.GRAPH,
                            "Vos cercles", null, null, 112),

                    new FlowDefinition(
                            "marche.chercher",
                            CollectionsKt.listOf(ParameterKind.OBJET, ParameterKind.PRODUIT,
                                    ParameterKind.QUANTITE),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.OBJET, TextEntry.INSTANCE,
                                            BlockType.ENTITY, "Vous cherchez quoi ?", null, false, 48),
                                    new FlowStep(ParameterKind.PRODUIT,
                                            new ApiCall("GET", "/api/v1/marche/produits",
                                                    CollectionsKt.listOf(ParameterKind.OBJET),
                                                    new ResponseFields("", "id", "nom", "prix"),
                                                    null, null, null, false, 240),
                                            BlockType.COMPARISON, "Lequel ?", null, false, 48),
                                    new FlowStep(ParameterKind.QUANTITE, TextEntry.INSTANCE,
                                            BlockType.VALUE, "Combien ?", null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST", "/api/v1/marche/panier/articles",
                                                    CollectionsKt.listOf(ParameterKind.PRODUIT,
                                                            ParameterKind.QUANTITE),
                                                    null, null,
                                                    MapsKt.mapOf(
                                                            new Pair<>("produitId", ParameterKind.PRODUIT),
                                                            new Pair<>("quantite", ParameterKind.QUANTITE)),
                                                    null, false, 216),
                                            BlockType.CONFIRMATION, "J'ajoute au panier ?",
                                            null, true, 17))),

                    buildIntent("marche.prix",
                            "/api/v1/marche/produits", BlockType.COMPARISON,
                            "Les prix", ParameterKind.OBJET, "Le prix de quoi ?", 64),
                    TransportFlows.transportCourse,
                    TransportFlows.interurbainTrip,
                    TransportFlows.billetTrip,

                    new FlowDefinition(
                            "express.envoyer",
                            CollectionsKt.listOf(
                                    ParameterKind.DEPART, ParameterKind.ARRIVEE),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.DEPART, new Device(DeviceFeature.GPS),
                                            BlockType.MAP, "On retire ou ?", null, false, 48),
                                    new FlowStep(ParameterKind.ARRIVEE, TextEntry.INSTANCE,
                                            BlockType.MAP, "On depose ou ?", null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST", "/api/v1/express/livraisons",
                                                    CollectionsKt.listOf(
                                                            ParameterKind.DEPART, ParameterKind.ARRIVEE),
                                                    null, null, null, "pin", false, 184),
                                            BlockType.CONFIRMATION, "J'envoie le coursier ?",
                                            ConfirmationKind.PIN, true, 1))),

                    new FlowDefinition(
                            "logistics.expedier",
                            CollectionsKt.listOf(ParameterKind.ARRIVEE, ParameterKind.COLIS),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.ARRIVEE, TextEntry.INSTANCE,
                                            BlockType.MAP, "Vers ou ?", null, false, 48),
                                    new FlowStep(ParameterKind.COLIS, TextEntry.INSTANCE,
                                            BlockType.CHOICE, "Quelle taille de colis ?", null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST", "/api/v1/logistics/colis",
                                                    CollectionsKt.listOf(
                                                            ParameterKind.ARRIVEE, ParameterKind.COLIS),
                                                    null, null, null, null, false, 248),
                                            BlockType.FLOW, "J'expedie ?",
                                            ConfirmationKind.CONSENTEMENT, true, 1))),

                    buildSlotIntent("carte.situer",
                            "/api/v1/carte/pois", BlockType.MAP, "Sur la carte",
                            ParameterKind.LIEU, "Quel endroit ?", "q"),

                    new FlowDefinition(
                            "sante.orientation",
                            CollectionsKt.listOf(ParameterKind.SPECIALITE),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.SPECIALITE,
                                            new ApiCall("GET", "/api/v1/sante/specialites", null,
                                                    new ResponseFields("specialites", "cle", "libelle", null),
                                                    null, null, null, false, 244),
                                            BlockType.CHOICE, "Quel type de soignant ?",
                                            null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("GET", "/api/v1/sante/medecins",
                                                    CollectionsKt.listOf(ParameterKind.SPECIALITE),
                                                    null, null, null, null, false, 248),
                                            BlockType.TABLE, "Voici qui peut vous recevoir",
                                            ConfirmationKind.CONSENTEMENT, true, 1))),

                    new FlowDefinition(
                            "sos.alerter",
                            CollectionsKt.listOf(ParameterKind.TYPE_URGENCE, ParameterKind.DEPART),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.TYPE_URGENCE, TextEntry.INSTANCE,
                                            BlockType.CHOICE, "Que se passe-t-il ?", null, false, 48),
                                    new FlowStep(ParameterKind.DEPART, new Device(DeviceFeature.GPS),
                                            BlockType.MAP, "Votre position", null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST", "/api/v1/sos/alerte",
                                                    CollectionsKt.listOf(
                                                            ParameterKind.TYPE_URGENCE, ParameterKind.DEPART),
                                                    null, null,
                                                    MapsKt.mapOf(
                                                            new Pair<>("type", ParameterKind.TYPE_URGENCE),
                                                            new Pair<>("adresse", ParameterKind.DEPART)),
                                                    null, false, 216),
                                            BlockType.ACTION, "J'alerte ?",
                                            ConfirmationKind.CONSENTEMENT, true, 1))),

                    new FlowDefinition(
                            "missions.publier",
                            CollectionsKt.listOf(ParameterKind.CATEGORIE, ParameterKind.OBJET,
                                    ParameterKind.MONTANT),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.CATEGORIE,
                                            new ApiCall("GET", "/api/v1/missions/categories",
                                                    null,
                                                    new ResponseFields("", "id", "nom", "description"),
                                                    null, null, null, false, 244),
                                            BlockType.CHOICE, "Quel domaine ?", null, false, 48),
                                    new FlowStep(ParameterKind.OBJET, TextEntry.INSTANCE,
                                            BlockType.TEXT, "Il faut faire quoi ?", null, false, 48),
                                    new FlowStep(ParameterKind.MONTANT, TextEntry.INSTANCE,
                                            BlockType.VALUE, "Quel budget ?", null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST", "/api/v1/missions",
                                                    CollectionsKt.listOf(
                                                            ParameterKind.CATEGORIE, ParameterKind.OBJET,
                                                            ParameterKind.MONTANT),
                                                    null, null, null, "pin", false, 184),
                                            BlockType.FLOW, "Je publie ?",
                                            ConfirmationKind.PIN, true, 1))),

                    buildIntent("emploi.chercher",
                            "/api/v1/missions/offres", BlockType.TABLE,
                            "Des offres", null, null, 112),

                    buildIntent("agriculture.suivre",
                            "/api/v1/agriculture/dashboard", BlockType.TIMELINE,
                            "Votre exploitation", null, null, 112),

                    buildSlotIntent("immobilier.chercher",
                            "/api/v1/immobilier/biens", BlockType.MAP,
                            "Des logements", ParameterKind.LIEU, "Dans quel quartier ?",
                            "search"),

                    buildIntent("evenements.voir",
                            "/api/v1/evenements", BlockType.TIMELINE,
                            "Ce qui se passe", null, null, 112),

                    new FlowDefinition(
                            "organiser.creer",
                            CollectionsKt.listOf(ParameterKind.PROFIL, ParameterKind.NOM,
                                    ParameterKind.DATE),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.PROFIL,
                                            new ApiCall("GET", "/api/v1/evenementiel/profils",
                                                    null,
                                                    new ResponseFields("", "code", "libelle", null),
                                                    null, null, null, false, 244),
                                            BlockType.CHOICE, "Vous organisez quoi ?",
                                            null, false, 48),
                                    new FlowStep(ParameterKind.NOM, TextEntry.INSTANCE,
                                            BlockType.TEXT, "Vous l'appelez comment ?", null, false, 48),
                                    new FlowStep(ParameterKind.DATE, TextEntry.INSTANCE,
                                            BlockType.TIMELINE, "Quel jour ?", null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST", "/api/v1/evenementiel/projets",
                                                    CollectionsKt.listOf(
                                                            ParameterKind.PROFIL, ParameterKind.NOM,
                                                            ParameterKind.DATE),
                                                    null, null, null, null, false, 248),
                                            BlockType.FLOW, "Je cree le projet ?",
                                            null, true, 17))),

                    new FlowDefinition(
                            "business.cockpit",
                            CollectionsKt.listOf(ParameterKind.PROFIL),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.PROFIL,
                                            new ApiCall("GET", "/api/v1/engine/businesses", null,
                                                    new ResponseFields("", "id", "nom", "secteur"),
                                                    null, null, null, false, 244),
                                            BlockType.CHOICE, "Quelle activite ?", null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("GET",
                                                    "/api/v1/engine/abos/cockpit/{businessId}",
                                                    null, null,
                                                    MapsKt.mapOf(
                                                            new Pair<>("businessId", ParameterKind.PROFIL)),
                                                    null, null, false, 236),
                                            BlockType.ORBIT, "Votre activite", null, true, 17))),

                    new FlowDefinition(
                            "assistant.repondre",
                            CollectionsKt.listOf(ParameterKind.TEXTE, ParameterKind.CANAL),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.TEXTE, TextEntry.INSTANCE,
                                            BlockType.TEXT, "Que voulez-vous savoir ?",
                                            null, false, 48),
                                    new FlowStep(ParameterKind.CANAL,
                                            new ApiCall("POST", "/api/v1/assistant/conversations",
                                                    null,
                                                    new BodyFields("id", ""),
                                                    null, null, null, false, 244),
                                            BlockType.TEXT, "J'ouvre une conversation avec Noone…",
                                            null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST",
                                                    "/api/v1/assistant/conversations/{id}/messages",
                                                    CollectionsKt.listOf(ParameterKind.CANAL, ParameterKind.TEXTE),
                                                    new BodyFields("assistantMessage.contenu", ""),
                                                    MapsKt.mapOf(new Pair<>("id", ParameterKind.CANAL)),
                                                    MapsKt.mapOf(new Pair<>("contenu", ParameterKind.TEXTE)),
                                                    null, false, 192),
                                            BlockType.TEXT, "Votre question à Noone",
                                            null, true, 17))),

                    new FlowDefinition(
                            "qr.scanner",
                            CollectionsKt.listOf(ParameterKind.TEXTE),
                            CollectionsKt.listOf(
                                    new FlowStep(ParameterKind.TEXTE, new Device(DeviceFeature.CAMERA_QR),
                                            BlockType.ACTION, "Visez le code", null, false, 48),
                                    new FlowStep(null,
                                            new ApiCall("POST", "/api/v1/qr/scan",
                                                    CollectionsKt.listOf(ParameterKind.TEXTE),
                                                    null, null,
                                                    MapsKt.mapOf(
                                                            new Pair<>("code_unique", ParameterKind.TEXTE)),
                                                    null, false, 216),
                                            BlockType.CONFIRMATION, "",
                                            null, true, 17))),

                    new FlowDefinition(
                            "services.lister",
                            CollectionsKt.emptyList(),
                            CollectionsKt.listOf(
                                    new FlowStep(null, new Device(DeviceFeature.MOTEUR),
                                            BlockType.TABLE, "Ce que je sais faire",
                                            null, true, 17))),

                    new FlowDefinition(
                            "intent.rank",
                            CollectionsKt.emptyList(),
                            CollectionsKt.listOf(
                                    new FlowStep(null, new Device(DeviceFeature.MOTEUR),
                                            BlockType.ORBIT, "Trois choses",
                                            null, true, 17))),

                    new FlowDefinition(
                            "intent.expliquer",
                            CollectionsKt.emptyList(),
                            CollectionsKt.listOf(
                                    new FlowStep(null, new Device(DeviceFeature.MOTEUR),
                                            BlockType.TEXT, "Pourquoi celles-la",
                                            null, true, 17)))),
            ServiceFlows.flows);

    /**
     * Index from flow name to flow, filled once by the static block below in the order of intents.
     * LinkedHashMap.put overwrites the value but keeps the key's first position. So when a later
     * flow shares a name with an earlier one, for instance one from ServiceFlows.flows, the later
     * flow is the one returned, listed where the earlier one stood. Flows added to intents after
     * class initialisation are not copied here by this class.
     */
    public static final LinkedHashMap<String, FlowDefinition> intentsByName;

    static {
        // Sizes the map so it holds every flow without rehashing at the default 0.75 load factor.
        // collectionSizeOrDefault yields the list's size, and mapCapacity turns a size n of 3 or
        // more into n / 0.75 + 1, truncated. For 40 flows that gives 54.33, so 54.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(intents, 10));
        // Capacities below 16 are raised to 16, LinkedHashMap's usual default; with 10 flows,
        // mapCapacity gives 14.33 truncated to 14, so 16 is used instead.
        LinkedHashMap<String, FlowDefinition> byName = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        // Walks intents in list order, so the inline flows are inserted before those from
        // ServiceFlows.flows. Anyone iterating intentsByName sees the same order as the list,
        // minus repeated names.
        for (FlowDefinition intent : intents) {
            // Keys are the name field as stored in each flow. Every element must be non-null;
            // otherwise reading intent.name throws, the class fails to initialise, and every later
            // use of IntentCatalog fails as well.
            byName.put(intent.name, intent);
        }
        // Assigning only after the loop means the final field is set once, with a filled map. Java
        // runs static initializers in textual order, so this block must stay below the intents
        // initializer it reads; placed above it, the simple-name reference would be rejected as a
        // forward reference.
        intentsByName = byName;
    }

    /**
     * Builds a flow that optionally asks one free-text question, then runs a single GET call. When
     * slot is null, the result has no parameters and only the GET step; otherwise the question
     * step collects slot first. queryName decides whether that slot also appears in the call's
     * arguments: with a name, the slot is required and mapped under that name; without one, it is
     * asked for but not named in the call.
     */
    public static final FlowDefinition buildSlotIntent(String name, String path, BlockType block, String title,
            ParameterKind slot, String question, String queryName) {
        // listOfNotNull turns a null slot into an empty parameter list and a present slot into a
        // one-element list; carte.situer gets [LIEU] and wallet.solde gets [].
        List<ParameterKind> parameters = CollectionsKt.listOfNotNull(slot);
        // Like every collecting step in the inline list, it has no confirmation kind, false and
        // 48. With a null slot it stays null and is filtered out when the steps are assembled.
        FlowStep slotStep = slot != null
                ? new FlowStep(slot, TextEntry.INSTANCE, BlockType.ENTITY, question, null, false, 48)
                : null;
        // The slot is required by the call only when a query name exists; with queryName null, or
        // slot null, the list is empty. For immobilier.chercher this yields [LIEU]. For
        // marche.prix, built through buildIntent with no query name, it yields [] even though that
        // flow asks for OBJET.
        List<ParameterKind> required = CollectionsKt.listOfNotNull(queryName != null ? slot : null);
        // Both slot and queryName must be present for the map to get an entry; otherwise an empty
        // map is passed. carte.situer gives {"q": LIEU} and immobilier.chercher gives {"search":
        // LIEU}.
        Map<String, ParameterKind> query = slot != null && queryName != null
                ? MapsKt.mapOf(new Pair<>(queryName, slot))
                : MapsKt.emptyMap();
        // A GET with no response or body field spec, no path-placeholder map, no "pin" and false.
        // The map sits in the sixth position, where the inline POST calls carry their field-name
        // maps, and required is in the third, where those calls list the parameters they use.
        ApiCall call = new ApiCall("GET", path, required, null, null, query, null, false, 216);
        // filterNotNull drops the question step when slot was null, so the flow has either two
        // steps or one. The final step takes the caller's block and title, with a null parameter,
        // no confirmation kind, true and 17. That is the same shape as the inline final steps that
        // run without a confirmation kind.
        List<FlowStep> steps = ArraysKt.filterNotNull(new FlowStep[]{slotStep,
                new FlowStep(null, call, block, title, null, true, 17)});
        // The parameter list and the steps agree: when a slot exists it is listed once and
        // collected by the first step, the same pairing every inline flow keeps, and the GET step
        // always comes last.
        return new FlowDefinition(name, parameters, steps);
    }

    // Les bits 0x10 et 0x20 de defaults remplacent slot et question par leurs valeurs par défaut.
    public static FlowDefinition buildIntent(String name, String path, BlockType block, String title,
            ParameterKind slot, String question, int defaults) {
        // Only bits 0x10 and 0x20 of defaults are tested, and queryName is always null here, so
        // the slot is never named in the call's arguments. Passing 112 (0x70) sets both bits: slot
        // becomes null and question becomes "", giving a one-step flow. marche.prix passes 64
        // (0x40), which sets neither, so OBJET and its question are kept and a question step comes
        // before the GET.
        return buildSlotIntent(name, path, block, title, (defaults & 0x10) != 0 ? null : slot,
                (defaults & 0x20) != 0 ? "" : question, null);
    }
}
