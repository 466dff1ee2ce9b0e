package app.reflect

import kotlin.reflect.KFunction

/** A remembered function reference, as the glue `app.immobilier.screens.ContentLambda` 5 holds it. */
typealias ActionReference = KFunction<*>
