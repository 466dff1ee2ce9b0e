/*
 * Serializable body with a single etape string, encoded under its property name.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

@Serializable data class CorpsEtapeVente(val etape: String)
