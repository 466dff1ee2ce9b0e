package com.brivaro.app.domain.immobilier

/** One line of an application's file as the owner reads it: a label and its value. */
data class LigneDossierCandidature(val libelle: String, val valeur: String)
