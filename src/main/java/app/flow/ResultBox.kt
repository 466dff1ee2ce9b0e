/*
 * Java-callable boxing of kotlin.Result: a compiled-form continuation (ResultWrapperState) hands back
 * the value of a suspend function returning Result<T> boxed, as Result.box-impl does, which javac
 * cannot call.
 */
@file:JvmName("ResultBox")

package app.flow

/** The Result whose inline value is [value] (a success value or a Result failure), boxed. */
fun box(value: Any?): Any = Result.success(value)
