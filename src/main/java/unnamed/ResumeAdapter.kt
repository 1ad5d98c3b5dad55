/*
 * Awaits the deferred receiver; kind 0 drops its result and returns Unit, while any other kind
 * returns the awaited value.
 */
package unnamed

import kotlinx.coroutines.Deferred

class ResumeAdapter(
    private val receiver: Deferred<*>,
    private val kind: Byte,
) {
    suspend fun run(): Any? = when (kind.toInt()) {
        0 -> {
            receiver.await()
            Unit
        }
        else -> receiver.await()
    }
}
