package app.ui.screens

/** What the scanner concludes from a document's MRZ: valid when no check failed ([motifs] lists those that did). */
data class ScanResult(
    val valide: Boolean,
    val prenoms: String?,
    val nom: String,
    val dateNaissance: String?,
    val dateValidite: String?,
    val dateEmission: String?,
    val motifs: List<String>,
    val mention: String,
)
