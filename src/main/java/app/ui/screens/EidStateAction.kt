package app.ui.screens

/** The eID page's step while my identity is being sent ([com.brivaro.id.ActiviteEid.setState], glue `ActionDispatcher` 26). */
object EidStateAction
