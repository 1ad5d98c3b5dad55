/*
 * Runs one suspend step chosen by kind, casting receiver and delegate to the shapes that step
 * needs. Kinds 0 and 1 pass arg through a transform and emit the result to a FlowCollector. Any
 * other kind executes a request, checks the response, and returns the call.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SuspendPipeline(
    private val kind: Byte,
    private val delegate: Any,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any?, arg: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val collector = receiver as FlowCollector<Any?>
                val transform = delegate as suspend (Any?) -> Any?
                val value = transform(arg)
                collector.emit(value)
                return Unit
            }
            1 -> {
                val collector = receiver as FlowCollector<Any?>
                // arg must hold at least two elements, and only the first two reach the transform.
                val values = arg as Array<*>
                val transform = delegate as suspend (Any?, Any?) -> Any?
                val value = transform(values[0], values[1])
                collector.emit(value)
                return Unit
            }
            else -> {
                val sender = receiver as CallSender
                val call = sender.executor.execute(arg as RequestBuilder)
                checkResponse(delegate as List<*>, call.response)
                return call
            }
        }
    }
}
