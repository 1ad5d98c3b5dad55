/*
 * Drives the queue's command handler, built as job(queue, 6), over mutable command lists and
 * checks which commands it takes, what state it leaves and what the controller hears. Each handle
 * call handles one step, removing what it consumed from the list in place. The controller records
 * stop and cancel in calls, next to the names of the suspending commands that ran.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CommandQueueTest {
    private val calls = mutableListOf<String>()
    private val controller = object : QueueController {
        override fun stop() { calls += "stop" }
        override fun cancel() { calls += "cancel" }
    }
    private val queue = CommandQueue(controller, mapOf("a" to 1, "b" to 2))
    private val next = job(queue, 6)
    private val resume = ResumeCommand()
    private val release = ReleaseCommand()
    private val update = UpdateCommand(mapOf("c" to 3))

    /**
     * Passes the test coroutine's continuation to the handler, so a command that suspends suspends
     * this test and resumes it later.
     */
    private suspend fun handle(commands: MutableList<Any?>): Any? = suspendCoroutineUninterceptedOrReturn { next.invoke(commands, it) }

    private fun suspending(name: String) = SuspendingCommand {
        // The yield makes the command really suspend, so the suspending path of the handler is the
        // one tested.
        yield()
        calls += name
    }

    @Test
    fun theCommentsExamples() = runBlocking {
        val settings = SettingsCommand("s", emptyMap())
        val first = mutableListOf<Any?>(resume, settings, update)
        handle(first)
        assertEquals(listOf(resume, update), first)
        assertEquals("s", queue.settings)

        // The SuspendingCommand is run and removed before the SettingsCommand in front of it is
        // taken, and the settings stay in the list.
        val second = mutableListOf<Any?>(resume, settings, suspending("run"), update)
        handle(second)
        assertEquals(listOf(resume, settings, update), second)
        assertEquals(listOf("run"), calls)
    }

    @Test
    fun settingsLetOverridesWinAndReplaceEarlierSettings() = runBlocking {
        val commands = mutableListOf<Any?>(SettingsCommand("old", emptyMap()), resume, SettingsCommand("new", mapOf("b" to 9)))
        handle(commands)
        assertEquals(listOf(resume), commands)
        // The effective settings are the defaults with the overrides winning: {a=1, b=2} plus
        // {b=9} gives {a=1, b=9}. The later "new" settings replace the earlier "old" ones.
        assertEquals(mapOf("a" to 1, "b" to 9), queue.effective)

        handle(mutableListOf(SettingsCommand("plain", emptyMap())))
        // With no overrides, effective is the defaults map itself, not a copy.
        assertSame(queue.defaults, queue.effective)
    }

    @Test
    fun aRunResumesUpdatesAndReleases() = runBlocking {
        // The first step takes both resumes and starts the run. The second merges {c=3} into
        // active. The third releases, completing the run with the merged map.
        val commands = mutableListOf<Any?>(resume, resume, update, release)
        handle(commands)
        assertEquals(listOf(update, release), commands)
        assertEquals(true, queue.status.isRunning())
        handle(commands)
        assertEquals(mapOf("a" to 1, "b" to 2, "c" to 3), queue.active)
        handle(commands)
        assertEquals(emptyList<Any?>(), commands)
        assertEquals(listOf(mapOf("a" to 1, "b" to 2, "c" to 3)), queue.completed)
        assertNull(queue.active)
    }

    @Test
    fun signalsComeFirst() = runBlocking {
        // DRAIN runs every suspending command in list order, even the one before SKIP, and leaves
        // SKIP for the next call.
        val commands = mutableListOf<Any?>(suspending("one"), QueueSignal.SKIP, suspending("two"), QueueSignal.DRAIN)
        handle(commands)
        assertEquals(listOf("one", "two"), calls)
        assertEquals(listOf(QueueSignal.SKIP), commands)
        handle(commands)
        assertEquals(emptyList<Any?>(), commands)

        queue.active = emptyMap()
        // With STOP present, the run ends: the controller's stop is called, completed gets null,
        // active is cleared and only the last resume stays.
        val stopped = mutableListOf<Any?>(release, QueueSignal.CANCEL, update, resume, QueueSignal.STOP, resume)
        handle(stopped)
        assertEquals(listOf(resume), stopped)
        assertEquals(listOf(null), queue.completed)
        assertNull(queue.active)

        val cancelled = mutableListOf<Any?>(release, QueueSignal.CANCEL, update, resume, QueueSignal.CANCEL, resume)
        handle(cancelled)
        // Both CANCELs and one resume are taken, and the controller's cancel is called once.
        assertEquals(listOf(release, update, resume), cancelled)
        assertEquals(listOf("one", "two", "stop", "cancel"), calls)
    }

    @Test
    fun anUnsupportedCommandThrows() {
        // Called with a null continuation, so a throw here comes straight out of invoke.
        assertThrows(NullPointerException::class.java) { next.invoke(mutableListOf<Any?>(UnsupportedCommand(), update), null) }
    }
}
