package com.brivaro.app.feature.livres

import kotlinx.serialization.Serializable

/**
 * The reader's settings, kept as JSON in the preferences: the theme (a key of the reader's
 * themes), the font (a key of `PoliceLecture`), the text size in pixels, the line height, justified
 * text and night mode.
 */
@Serializable
data class ReglagesLecture(
    val theme: String = "light",
    val police: String = "serif",
    val taille: Int = 18,
    val interligne: Double = 1.5,
    val justifie: Boolean = false,
    val modeNuit: Boolean = false,
) {
    /** The same settings within what the reader shows: size 12 to 32, line height 1.0 to 2.2 to one decimal. */
    fun bornes(): ReglagesLecture =
        copy(taille = taille.coerceIn(12, 32), interligne = Math.round(interligne.coerceIn(1.0, 2.2) * 10) / 10.0)

    /** The typography the reader's page applies. */
    fun versPage() = kotlinx.serialization.json.buildJsonObject { app.reader.putTypography(this, this@ReglagesLecture) }
}

/** Keeps [reglages] for the next books (glue `ReferenceDispatcher` 17), as `LiseuseModel.regler` does. */
internal class EnregistrementReglages(
    private val model: app.reader.LiseuseModel,
    private val reglages: ReglagesLecture,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        model.preferences.putString(
            com.brivaro.app.core.storage.PreferenceKey.LISEUSE_REGLAGES,
            app.network.JsonCodec.json.encodeToString(ReglagesLecture.serializer(), reglages),
        )
    }
}
