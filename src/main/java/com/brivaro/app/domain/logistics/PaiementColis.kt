package com.brivaro.app.domain.logistics

import com.brivaro.app.data.repositories.PaiementLogistics

/** A payment of a parcel (GET /logistics/paiements/colis/{id}). */
typealias PaiementColis = PaiementLogistics

/** A payment still under way: neither settled nor failed. */
val PaiementColis.vivant: Boolean get() = statut == "en_attente" || statut == "en_cours"
