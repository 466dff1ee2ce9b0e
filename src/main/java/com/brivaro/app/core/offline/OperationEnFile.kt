package com.brivaro.app.core.offline

import kotlinx.serialization.Serializable

/**
 * An operation made offline and kept in a file until the server takes it: its idempotency key
 * [cle], the endpoint [chemin] and JSON [corps] to post, a label, the deadline after which the
 * server won't take it, and its state after each attempt.
 */
@Serializable
data class OperationEnFile(
    val cle: String,
    val chemin: String,
    val corps: String,
    val libelle: String,
    val valableJusquAuMs: Long,
    val creeLeMs: Long,
    val etat: EtatOperation = EtatOperation.EN_FILE,
    val tentatives: Int = 0,
    val message: String? = null,
    val miseAJourMs: Long = creeLeMs,
) {
    /** Its key, the id a list keys it by. */
    val id: String get() = cle
}

/** The glue's name for a queued operation. */
typealias OperationHorsLigne = OperationEnFile
