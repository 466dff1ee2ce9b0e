package com.brivaro.app.domain.abonnement

enum class FrequenceAbonnement(val code: String, val libelle: String) {
    QUOTIDIEN("quotidien", "Quotidien"),
    HEBDOMADAIRE("hebdomadaire", "Hebdomadaire"),
    BIMENSUEL("bimensuel", "Toutes les 2 semaines"),
    MENSUEL("mensuel", "Mensuel"),
    TRIMESTRIEL("trimestriel", "Trimestriel");

    val label: String get() = libelle

    /** Nom court de la fréquence. */
    val labelCourt: String get() = when (this) {
        QUOTIDIEN -> "Jour"
        HEBDOMADAIRE -> "Hebdo"
        BIMENSUEL -> "Quinzaine"
        MENSUEL -> "Mois"
        TRIMESTRIEL -> "Trimestre"
    }

    /** Plage de jours valides selon la fréquence, ou null si aucun jour n'est à choisir. */
    val bornesJour: IntRange? get() = when (this) {
        HEBDOMADAIRE -> 1..7
        // Capped at 28 so the chosen day exists in every month, February included.
        MENSUEL, TRIMESTRIEL -> 1..28
        else -> null
    }

    companion object {
        /**
         * Unknown or differently cased codes give null.
         */
        fun depuis(code: String): FrequenceAbonnement? = entries.find { it.code == code }
    }
}
