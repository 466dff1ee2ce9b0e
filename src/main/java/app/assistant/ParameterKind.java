package app.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Types de créneaux d'une demande.
 */
public enum ParameterKind {
    /**
     * Only 15 of these 27 kinds have a branch in KindFieldOrdinals; the rest map to 0.
     */
    MONTANT,
    DEVISE,
    DESTINATAIRE,
    LIEU,
    QUAND,
    OBJET,
    DEPART,
    ARRIVEE,
    GAMME,
    PLACES,
    PRODUIT,
    QUANTITE,
    ADRESSE_LIVRAISON,
    TRAJET,
    BAGAGES,
    DUREE,
    TYPE_URGENCE,
    TEXTE,
    CANAL,
    PROFIL,
    NOM,
    DATE,
    OBJECTIF,
    SPECIALITE,
    CATEGORIE,
    BIEN,
    COLIS;

    /**
     * Liste mise en cache des valeurs de l'énumération.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
