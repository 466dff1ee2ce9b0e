package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** GET /identite/kyc: the account's KYC level and the state of its verification. */
@Serializable
data class IdentiteKyc(val kycNiveau: String = "inscription", val kycStatut: String = "")

/** The answer to a consent given to a third party's request (nothing of it is read). */
@Serializable
class ConsentementRendu
