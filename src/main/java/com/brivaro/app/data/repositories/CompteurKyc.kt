package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** One entry of GET /identite/compteurs; no file reads its fields, so none is kept. */
@Serializable
class CompteurKyc
