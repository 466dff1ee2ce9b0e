package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** One criterion of a document's trust score (nothing of it is read). */
@Serializable
class DocTrustCritere
