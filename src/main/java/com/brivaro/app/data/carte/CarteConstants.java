/*
 * Fixed lookup data for the map: a read-only map from place-category or road-type codes to display
 * labels, and a set of place-type codes that are treated as localities.
 */
package com.brivaro.app.data.carte;

import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

/**
 * Abstract and made only of static fields, so it is never instantiated. Because categoryLabels is
 * typed Object, callers must cast it to a Map first, and a code that is missing from the map gives
 * null.
 */
public abstract class CarteConstants {
	/** Libellés affichés par catégorie de lieu ou type de voie. */
	public static final Object categoryLabels = MapsKt.mapOf(new Pair[]{new Pair("sante", "Santé"), new Pair("education", "École"), new Pair("commerce", "Commerce"), new Pair("transport", "Transport"), new Pair("hebergement", "Hôtel"), new Pair("religion", "Lieu de culte"), new Pair("finance", "Banque"), new Pair("restauration", "Restaurant"), new Pair("sport", "Sport"), new Pair("culture", "Culture"), new Pair("administration", "Administration"), new Pair("loisir", "Loisir"), new Pair("residential", "Rue"), new Pair("secondary", "Avenue"), new Pair("tertiary", "Route"), new Pair("service", "Voie")});
	/** Types de lieux traités comme des localités. */
	public static final Set localityTypes = SetsKt.setOf(new String[]{"city", "town", "village", "hamlet", "quartier", "neighbourhood", "suburb", "commune", "prefecture", "sous_prefecture", "region"});
}
