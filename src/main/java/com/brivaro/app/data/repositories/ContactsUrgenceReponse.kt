/*
 * Serializable wrapper around a ContactUrgence list; a missing contacts key decodes as an empty
 * list.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class ContactsUrgenceReponse(
    val contacts: List<ContactUrgence> = emptyList(),
)
