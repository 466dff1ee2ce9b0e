package com.brivaro.app.core.di

import app.feature.immobilier.DossierAcquisitionState

/** The acquisition file's state while gesture [kind] runs: its banner tells what was asked (4 read again, 5 confirmed, 6 withdrawn, else the spouse). */
class StateReducer(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = (state as DossierAcquisitionState).copy(
        banniere = when (kind) {
            4 -> "Actualisation du dossier…"
            5 -> "Confirmation du dossier…"
            6 -> "Retrait du dossier…"
            else -> "Relance de votre conjoint…"
        },
    )
}
