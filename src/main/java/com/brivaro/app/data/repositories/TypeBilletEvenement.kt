package com.brivaro.app.data.repositories

/** A ticket type of an event (the merged lambdas key the ticket list by its id). */
class TypeBilletEvenement(val id: String)
