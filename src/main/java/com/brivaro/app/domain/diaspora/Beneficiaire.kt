/*
 * Holds one beneficiary record linked to a user by userId; its nullable fields default to null and
 * favori to false, so decoded data may leave them out.
 */
package com.brivaro.app.domain.diaspora

import kotlinx.serialization.Serializable

/**
 * Decoding fails when a field without a default, such as id, pays or createdAt, is missing.
 */
@Serializable
data class Beneficiaire(
    val id                 : String,
    val userId             : String,
    val nom                : String,
    val prenom             : String?  = null,
    val telephone          : String,
    val email              : String?  = null,
    val pays               : String,
    val ville              : String?  = null,
    val methodeReception   : String,
    val numeroMobileMoney  : String?  = null,
    val nomBanque          : String?  = null,
    val numeroCarte        : String?  = null,
    val favori             : Boolean  = false,
    val createdAt          : String
)
