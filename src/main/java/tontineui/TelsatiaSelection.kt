package tontineui

/** The telsatia chosen to be joined (glue evralin `ScreenActionLambda` 5). */
class TelsatiaSelection(val telsatiaId: String)
