/*
 * Runs the restart coroutines, the resume adapter and the suspend pipeline by kind, and checks
 * their effects on small test objects and a local HTTP server. The Robolectric runner makes
 * Android log calls reach ShadowLog, where the connection restart's log line is counted.
 */
package unnamed

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.net.http.HttpResponse

@RunWith(RobolectricTestRunner::class)
class RestartsTest {
    @Test
    fun kindZeroJumpsTheControllerAtOnce() = runBlocking {
        val handler = DelayHandler()
        // Kind 0 jumps the handler's clock to the given time at once, with no wait.
        RestartCoroutine(0, 5_000, handler).run()
        assertEquals(5_000L, handler.controller.time)
    }

    @Test
    fun kindOneRestartsALiveConnectionOnly() = runBlocking {
        val live = ConnectionManager().apply { start() }
        // A started connection that is not closed gets a fresh session and is started again, with
        // one log line under the tag.
        RestartCoroutine(1, 10, live).run()
        assertEquals(ConnectionState.STARTED, live.state)
        assertEquals(1, live.session.id)
        assertEquals(1, ShadowLog.getLogsForTag("CXCP").size)

        val closed = ConnectionManager().apply { start(); close() }
        val stopped = ConnectionManager()
        RestartCoroutine(1, 10, closed).run()
        RestartCoroutine(1, 10, stopped).run()
        // A closed manager and a stopped one are left alone: no session reset, no state change and
        // no new log line.
        assertEquals(0, closed.session.id + stopped.session.id)
        assertEquals(ConnectionState.STOPPED, stopped.state)
        assertEquals(1, ShadowLog.getLogsForTag("CXCP").size)
    }

    @Test
    fun otherKindsMoveTheWorker() = runBlocking {
        val worker = SyncWorker()
        // Kind 2 moves the worker to a marker carrying the given millis.
        RestartCoroutine(2, 250, worker).run()
        assertEquals(TimeoutMarker(250), worker.position)
    }

    @Test
    fun resumeAdapterAwaitsTheTask() = runBlocking {
        val task = CompletableDeferred<Any?>("done")
        // Kind 0 awaits the task and gives Unit, and kind 1 gives the task's own value.
        assertSame(Unit, ResumeAdapter(task, 0).run())
        assertEquals("done", ResumeAdapter(task, 1).run())
    }

    @Test
    fun pipelineEmitsTransformedValues() = runBlocking {
        val emitted = mutableListOf<Any?>()
        val collector = FlowCollector<Any?> { emitted += it }
        val one: suspend (Any?) -> Any? = { "one:$it" }
        val two: suspend (Any?, Any?) -> Any? = { x, y -> "$x+$y" }
        // Kind 0 applies a one-argument function to the value. Kind 1 spreads a two-element array
        // over a two-argument function. Both emit the result.
        SuspendPipeline(0, one)(collector, "a")
        SuspendPipeline(1, two)(collector, arrayOf("b", "c"))
        assertEquals(listOf("one:a", "b+c"), emitted)
    }

    @Test
    fun pipelineSendsTheRequestAndChecksTheResponse() = runBlocking {
        // Port 0 lets the system choose a free port, read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ping") { exchange ->
            val body = "pong".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val request = RequestBuilder("http://127.0.0.1:${server.address.port}/ping")
            val seen = mutableListOf<String>()
            val accept = { response: HttpResponse<String> -> seen += response.body() }
            // Kind 2 sends the request through the sender's executor and runs every validator in
            // order on the response, so accept records the body twice.
            val call = SuspendPipeline(2, listOf(accept, accept))(CallSender(), request) as HttpCall
            assertEquals("pong", call.response.body())
            assertEquals(listOf("pong", "pong"), seen)

            // The server answers 200, so check throws, and its IllegalStateException comes out of
            // the pipeline unwrapped, message included.
            val reject = { response: HttpResponse<String> -> check(response.statusCode() == 204) { "not 204" } }
            val error = assertThrows(IllegalStateException::class.java) {
                // The inner runBlocking is needed because the lambda given to assertThrows cannot
                // suspend.
                runBlocking { SuspendPipeline(2, listOf(reject))(CallSender(), request) }
            }
            assertEquals("not 204", error.message)
        } finally {
            // Stopping in finally frees the port even when an assertion fails. The 0 means no wait
            // for open exchanges.
            server.stop(0)
        }
    }
}
