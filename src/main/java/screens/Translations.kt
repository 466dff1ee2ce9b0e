package screens

/** Texts by key; a key it lacks reads as itself (glue `app.ui.actions.MultiLambda` 19). */
class Translations(textes: Map<String, String>) {
    val entries = textes.entries
}
