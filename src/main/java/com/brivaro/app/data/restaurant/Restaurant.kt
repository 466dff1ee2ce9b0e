package com.brivaro.app.data.restaurant

import kotlinx.serialization.Serializable

/**
 * Un restaurant (vitrine publique).
 *
 * [ouvert] indique si le restaurant est ouvert, [motif] la raison si fermé,
 * [prochaineOuverture] quand rouvre le prochain service, [fermeA] l'heure de fermeture.
 *
 * Les coordonnées ([latitude]/[longitude]) peuvent être nulles (restaurant non géolocalisé).
 *
 * [delaiPreparationMin] et [delaiSource] sont nuls tant qu'aucun délai n'est connu.
 * [delaiEchantillon] est le nombre de mesures à la source de [delaiPreparationMin].
 *
 * [ville]/[quartier] (optionnels) localisent l'établissement.
 * [noteMoyenne]/[nombreAvis] : 0 = aucun avis.
 */
@Serializable
data class Restaurant(
    val id: String,
    val nom: String,
    val description: String? = null,
    val logoUrl: String? = null,
    val banniereUrl: String? = null,
    val ville: String? = null,
    val quartier: String? = null,
    val noteMoyenne: Double = 0.0,
    val nombreAvis: Int = 0,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val delaiPreparationMin: Int? = null,
    val delaiSource: String? = null,
    val delaiEchantillon: Int = 0,
    val ouvert: Boolean,
    val motif: String? = null,
    val prochaineOuverture: String? = null,
    val fermeA: String? = null
)
