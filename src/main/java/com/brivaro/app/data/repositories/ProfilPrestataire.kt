package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** The user's own provider profile: the provider as listed. */
typealias ProfilPrestataire = PrestataireMission

/** The envelope the provider-profile calls answer with. */
@Serializable
data class ProfilPrestataireEnveloppe(val profil: ProfilPrestataire)

/** The mission calls' client holder, under the name the validation calls give it. */
typealias MissionApiClient = HttpClientWrapper
