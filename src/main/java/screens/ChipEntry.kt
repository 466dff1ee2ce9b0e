package screens

/** An entry of a chip row: the chip page's progress line; two are the same entry when their ids match (glue `app.ui.actions.MultiLambda` 10). */
typealias ChipEntry = checklist.ChecklistEntry
