package models

/** What a detail page shows: its [titre] and its lines, each a label and its value. */
data class DetailModel(val titre: String, val lignes: List<Pair<String, String>>)
