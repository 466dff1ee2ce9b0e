/*
 * Wraps a LoadedFile and, when run, hands it to AideServiceItem.process.
 */
package app.files

import app.processing.AideServiceItem

class ProcessFileCoroutine(
    private val input: LoadedFile
) {
    suspend fun run(): Any? {
        return AideServiceItem.process(input)
    }
}
