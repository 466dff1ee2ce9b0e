/*
 * Serializable body that wraps one text string under the field name valeur.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

@Serializable
data class CorpsDeclarationTexte(val valeur: String)
