/*
 * P stores a Color in F's raw long field and reads it back as a Color.
 */
package tmpx
import androidx.compose.ui.graphics.Color
class P(textPrimary: Color = Color.Red, val other: Color = Color.Blue) : F(textPrimary.value.toLong()) {
  /**
   * The cast reaches the inherited long field, and toULong undoes toLong exactly, so the Color's
   * original bits come back.
   */
  val textPrimary: Color get() = Color((this as F).textPrimary.toULong())
}
object O { @JvmStatic fun current(): P = P() ; @JvmField val current: P = P() }
fun use(c: Color) {}
fun k() { use(O.current().textPrimary); val t: Color = O.current.textPrimary }
