package com.brivaro.app.domain.auth

import kotlinx.serialization.Serializable

/** The answer of GET /territoire/divisions; no file reads its fields, so none is kept. */
@Serializable
class DivisionsTerritoriales
