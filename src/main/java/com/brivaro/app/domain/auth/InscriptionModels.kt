package com.brivaro.app.domain.auth

import kotlinx.serialization.Serializable

/** Body of POST /auth/send-otp. */
@Serializable
data class OTPRequest(val telephone: String, val code: String)

/** Body of POST /auth/verify-otp. */
@Serializable
data class OTPVerifyRequest(val telephone: String, val code: String, val pin: String)

/** The registration rules the wizard applies (GET /auth/inscription/regles). */
@Serializable
data class ReglesInscription(val ageMinimum: Int, val otpObligatoire: Boolean = true, val pinLongueur: Int = 6)

/** A new Brivaro id offered at registration (GET /auth/brivaro-id/generate). */
@Serializable
data class IdentifiantBrivaro(val identifiant: String, val affichage: String)
