package search

/** A search filter, passed on alone (restarted by the glue `address.input.MultiSceneLambda`; no file tells more than its values and their names). */
class SearchFilter
