/*
 * Runs one of three actions chosen by kind, casting target to the type that action needs, so a
 * mismatched target throws ClassCastException. Kind 0 moves a DelayHandler's controller to
 * delayMillis. Kind 1 waits delayMillis, then restarts a ConnectionManager unless it is closed,
 * stopped or stopping. Any other kind moves a SyncWorker to a TimeoutMarker built from
 * delayMillis.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.delay

class RestartCoroutine(
    private val kind: Byte,
    private val delayMillis: Long,
    private val target: Any,
) {
    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val handler = target as DelayHandler
                handler.controller.jumpTo(delayMillis)
            }
            1 -> {
                delay(delayMillis)
                val connection = target as ConnectionManager
                // The state check and the reset, stop and start all run while holding
                // connection.lock.
                synchronized(connection.lock) {
                    if (connection.isClosed() || connection.state == ConnectionState.STOPPED || connection.state == ConnectionState.STOPPING) {
                        return@synchronized
                    }

                    Log.d("CXCP", "Restarting $connection...")

                    connection.session.reset()
                    connection.stop()
                    connection.start()
                }
            }
            else -> {
                val worker = target as SyncWorker
                worker.moveTo(
                    TimeoutMarker(delayMillis),
                    MotionSpecs.STANDARD,
                )
            }
        }
    }
}
