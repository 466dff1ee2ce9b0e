/*
 * Part of the Java-callable bridge for mangled Compose functions (see IconKt.kt). Compiled-form
 * Java passes ComposableLambda objects, whose invoke is typed to return Object, to slot
 * parameters. javac accepts them only where the slot's type returns Any? (Function2<? super
 * Composer, ? super Integer, ?>), not Unit; so the bridges declare their slots that way and hand
 * them on to the library, which ignores the returned value, with these casts.
 */
@file:JvmName("ComposableLambdas")

package app.ui.compat

import androidx.compose.runtime.Composable

@Suppress("UNCHECKED_CAST")
internal fun (@Composable () -> Any?).returningUnit(): @Composable () -> Unit =
    this as @Composable () -> Unit

@Suppress("UNCHECKED_CAST")
internal fun <T> (@Composable T.() -> Any?).returningUnit(): @Composable T.() -> Unit =
    { this@returningUnit(this) } // a cast would fail: a ComposableLambda reports arity 2 to Kotlin's checked cast
