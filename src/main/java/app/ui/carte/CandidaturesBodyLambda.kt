package app.ui.carte

/** The tone of a status pill ([PuceFadjia]): its colours come from the theme's palette. */
enum class CandidaturesBodyLambda { NEUTRE, SUCCES, ATTENTION, DANGER, SIGNATURE }
