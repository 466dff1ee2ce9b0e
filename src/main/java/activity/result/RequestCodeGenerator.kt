/*
 * Singleton that produces a fresh random request code on each call.
 */
package activity.result

import actions.ClickAction
import kotlin.jvm.internal.Lambda
import random.RandomSource

object RequestCodeGenerator : Lambda<Int>(0), ClickAction<Int> {
    // Random request code, never below 0x10000.
    override operator fun invoke(): Int {
        // The range is 65536..Int.MAX_VALUE, so the sum cannot overflow.
        return RandomSource.platform.javaRandom().nextInt(2147418112) + 65536
    }
}
