package com.brivaro.app.domain.immobilier;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Étape du wizard Immobilier « Renseigner un bien ». [numero] indexe 1..5 dans la
 * progression ; [TYPE] est la première étape, [RECAPITULATIF] la dernière.
 */
public enum EtapePublication {
    TYPE(1, "Type"),
    CARACTERISTIQUES(2, "Caractéristiques"),
    LOCALISATION(3, "Localisation"),
    ANNONCE(4, "Annonce"),
    RECAPITULATIF(5, "Récapitulatif");

    private static final EnumEntries<EtapePublication> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int numero;
    private final String libelle;

    EtapePublication(int numero, String libelle) {
        this.numero = numero;
        this.libelle = libelle;
    }

    public static EnumEntries<EtapePublication> getEntries() {
        return $ENTRIES;
    }

    /**
     * premiere and derniere compare against the entries, not numero, so they stay correct if
     * numero values change.
     */
    public final boolean getDerniere() {
        return this == CollectionsKt.last(getEntries());
    }

    public final String getLibelle() {
        return libelle;
    }

    public final int getNumero() {
        return numero;
    }

    /** Étape précédente, ou l'étape elle-même s'il n'y en a pas. */
    public final EtapePublication getPrecedente() {
        List<EtapePublication> entries = getEntries();
        // Navigation uses ordinal, not numero. The two agree only while numero equals ordinal + 1;
        // for example, ANNONCE has ordinal 3 and numero 4.
        int index = ordinal() - 1;
        return index >= 0 && index < entries.size() ? entries.get(index) : this;
    }

    public final boolean getPremiere() {
        return this == CollectionsKt.first(getEntries());
    }

    /** Étape suivante, ou l'étape elle-même s'il n'y en a pas. */
    public final EtapePublication getSuivante() {
        List<EtapePublication> entries = getEntries();
        int index = ordinal() + 1;
        // At RECAPITULATIF the next index is 5, which is out of range, so the step returns itself.
        // precedente at TYPE does the same.
        return index >= 0 && index < entries.size() ? entries.get(index) : this;
    }
}
