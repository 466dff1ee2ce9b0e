package screens

/** An entry of a chip row; two are the same entry when their [id]s match (glue `app.ui.actions.MultiLambda` 10). */
class ChipEntry(val id: String)
