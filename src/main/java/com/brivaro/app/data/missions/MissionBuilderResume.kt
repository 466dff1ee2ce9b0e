package com.brivaro.app.data.missions

import kotlinx.serialization.Serializable

/** A mission composed with the builder, as its list shows it: its title; its [id] opens its dossier. */
@Serializable
data class MissionBuilderResume(val id: String, val titre: String)
