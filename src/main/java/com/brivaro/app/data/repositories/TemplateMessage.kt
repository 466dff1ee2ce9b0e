package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** A ready-made SMS marketing message (GET /sms-marketing/templates). */
@Serializable
data class TemplateMessage(val id: String, val nom: String, val contenu: String)
