package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

class DelayHandler {
    val controller = TimeController()
}

/** A clock that can be set to a time at once. */
class TimeController {
    var time = 0L
        private set

    fun jumpTo(millis: Long) {
        time = millis
    }
}

enum class ConnectionState { STARTED, STOPPING, STOPPED }

class ConnectionSession {
    /** Grows by one on each reset, so each reset begins a fresh session. */
    var id = 0
        private set

    fun reset() {
        id++
    }
}

class ConnectionManager {
    val lock = Any()
    val session = ConnectionSession()
    var state = ConnectionState.STOPPED
        private set
    private var closed = false

    fun isClosed() = closed

    fun close() {
        closed = true
    }

    fun start() {
        state = ConnectionState.STARTED
    }

    fun stop() {
        state = ConnectionState.STOPPED
    }
}

data class TimeoutMarker(val millis: Long)

enum class MotionSpecs(val durationMillis: Long) { STANDARD(300) }

class SyncWorker {
    var position: TimeoutMarker? = null
        private set

    /** Moves to [target] over [spec]'s duration and ends there. */
    suspend fun moveTo(target: TimeoutMarker, spec: MotionSpecs) {
        delay(spec.durationMillis)
        position = target
    }
}

class RequestBuilder(val url: String)

class HttpCall(val response: HttpResponse<String>)

/** Sends requests over HTTP. */
class CallExecutor {
    private val client = HttpClient.newHttpClient()

    suspend fun execute(request: RequestBuilder) =
        HttpCall(client.sendAsync(HttpRequest.newBuilder(URI(request.url)).build(), HttpResponse.BodyHandlers.ofString()).await())
}

class CallSender {
    val executor = CallExecutor()
}

/** Runs each validator on [response]; one that rejects it throws its error. */
@Suppress("UNCHECKED_CAST")
fun checkResponse(validators: List<*>, response: HttpResponse<String>) {
    validators.forEach { (it as (HttpResponse<String>) -> Unit)(response) }
}
