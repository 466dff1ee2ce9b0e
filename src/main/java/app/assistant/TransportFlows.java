/*
 * Declares the transport flows and gathers them into one list. transportCourse takes the
 * destination as text and the start from the GPS device. It posts both to estimer-gammes, lets the
 * user pick one entry of the gammes reply, then posts the order behind a PIN. interurbainTrip
 * collects destination, start, day and seat count as text, runs the search, then posts a
 * reservation for the picked trip behind a PIN. billetTrip lets the user pick one of their
 * reservations and then hands over to the AFFICHER_QR device step.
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
 * Declared abstract with only static fields. In each flow here, the required list names the
 * parameters in the order their steps fill them. In transportCourse, typeVehicule serves as both
 * the id and the label of each gammes entry, and the chosen value is sent back as the typeVehicule
 * field alongside depart and arrivee. In interurbainTrip, TRAJET takes the id of a search result
 * and is sent as trajetId, while PLACES goes into both the search and the reservation. In
 * billetTrip, TRAJET holds the id of a mes-reservations entry instead. That reply is read with
 * depart_ville, where the search reads departVille, so the two ResponseFields cannot be swapped.
 */
public abstract class TransportFlows {

    //////// ANCHOR ui : flux de l'assistant
    //////// --------

    // Course en ville : plusieurs étapes d'acquisition avant la confirmation
    public static final FlowDefinition transportCourse = new FlowDefinition(
        "transport.course",
        CollectionsKt.listOf(new ParameterKind[]{ARRIVEE, DEPART, GAMME}),
        CollectionsKt.listOf(new FlowStep[]{
            new FlowStep(
                ARRIVEE,
                TextEntry.INSTANCE,
                MAP,
                "Vous allez ou ?", null, false, 48),
            // Le départ est lu par le GPS du téléphone
            new FlowStep(
                DEPART,
                new Device(GPS),
                MAP,
                "Vous partez d'ou ?", null, false, 48),
            new FlowStep(
                GAMME,
                new ApiCall(
                    "POST", "/api/v1/transport/courses/estimer-gammes",
                    CollectionsKt.listOf(new ParameterKind[]{DEPART, ARRIVEE}),
                    new ResponseFields("gammes", "typeVehicule", "typeVehicule", "prix"),
                    null,
                    MapsKt.mapOf(new Pair[]{new Pair("depart", DEPART), new Pair("arrivee", ARRIVEE)}),
                    null, false, 240),
                COMPARISON,
                "Quelle gamme ?", null, false, 48),
            new FlowStep(
                null,
                new ApiCall(
                    "POST", "/api/v1/transport/courses",
                    CollectionsKt.listOf(new ParameterKind[]{GAMME, DEPART, ARRIVEE}),
                    null,
                    null,
                    MapsKt.mapOf(new Pair[]{
                        new Pair("typeVehicule", GAMME),
                        new Pair("depart", DEPART),
                        new Pair("arrivee", ARRIVEE)}),
                    "pin", false, 152),
                CONFIRMATION,
                "Je commande ?", PIN, true, 1)
        })
    );

    // Voyage interurbain
    public static final FlowDefinition interurbainTrip = new FlowDefinition(
        "transport.interurbain",
        CollectionsKt.listOf(new ParameterKind[]{ARRIVEE, DEPART, QUAND, PLACES, TRAJET}),
        CollectionsKt.listOf(new FlowStep[]{
            new FlowStep(
                ARRIVEE,
                TextEntry.INSTANCE,
                ENTITY,
                "Vous partez pour quelle ville ?", null, false, 48),
            new FlowStep(
                DEPART,
                TextEntry.INSTANCE,
                ENTITY,
                "Vous partez d'ou ?", null, false, 48),
            new FlowStep(
                QUAND,
                TextEntry.INSTANCE,
                TIMELINE,
                "Quel jour ?", null, false, 48),
            new FlowStep(
                PLACES,
                TextEntry.INSTANCE,
                VALUE,
                "Combien de places ?", null, false, 48),
            new FlowStep(
                TRAJET,
                new ApiCall(
                    "GET", "/api/v1/transport/interurbain/recherche",
                    CollectionsKt.listOf(new ParameterKind[]{DEPART, ARRIVEE, QUAND, PLACES}),
                    new ResponseFields("", "id", "departVille", "prixParPlace"),
                    null,
                    // The day is said in words (« demain »), which the search's date filter does not read, so it stays out.
                    MapsKt.mapOf(new Pair[]{
                        new Pair("depart", DEPART),
                        new Pair("arrivee", ARRIVEE),
                        new Pair("places", PLACES)}),
                    null, false, 240),
                TABLE,
                "Quel trajet ?", null, false, 48),
            new FlowStep(
                null,
                new ApiCall(
                    "POST", "/api/v1/transport/interurbain/reservations",
                    CollectionsKt.listOf(new ParameterKind[]{TRAJET, PLACES}),
                    null,
                    null,
                    MapsKt.mapOf(new Pair[]{
                        new Pair("trajetId", TRAJET),
                        new Pair("places", PLACES)}),
                    "pin", false, 152),
                CONFIRMATION,
                "Je reserve ?", PIN, true, 1)
        })
    );

    // Le billet : choix de la réservation puis affichage du QR
    public static final FlowDefinition billetTrip = new FlowDefinition(
        "transport.billet",
        CollectionsKt.listOf(TRAJET),
        CollectionsKt.listOf(new FlowStep[]{
            new FlowStep(
                TRAJET,
                new ApiCall(
                    "GET", "/api/v1/transport/interurbain/mes-reservations", null,
                    new ResponseFields("", "id", "depart_ville", "date_depart"),
                    null, null, null, false, 244),
                TABLE,
                "Quel billet ?", null, false, 48),
            new FlowStep(
                null,
                new Device(AFFICHER_QR),
                MEDIA,
                "Voici votre billet", null, true, 17)
        })
    );

    /**
     * Static fields are initialised in the order they are written, so this list has to stay below
     * the three flows it holds. Moved above them, it would be built while they are still null and
     * would hold three null entries.
     */
    public static final List<FlowDefinition> transportFlows =
        CollectionsKt.listOf(new FlowDefinition[]{transportCourse, interurbainTrip, billetTrip});
}
