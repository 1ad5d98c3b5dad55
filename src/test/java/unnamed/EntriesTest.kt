/*
 * Checks three entry jobs through job(receiver, kind). Kind 1 opens an entry's action, kind 2
 * launches opening the entry itself, and kind 12 checks or unchecks one entry. Events are read
 * from the model's event flow, which holds them until collected.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class EntriesTest {
    private val model = EntryListViewModel(EntryOwner("owner"))

    @Test
    fun kindOneOpensTheAction() = runBlocking {
        job(model, 1).invoke(Entry("e1"), EntryAction("edit"))
        assertEquals(NavEvent(EntryDestination("e1", "edit", "owner")), model.events.flow.first())
    }

    @Test
    fun kindTwoLaunchesOpeningTheEntryItself() = runBlocking {
        job(model, 2).invoke(Entry("e1"), EntryAction("edit"))
        // Kind 2 launches the work, so the event may arrive after invoke returns. The timeout
        // stops a lost event from hanging the test.
        assertEquals(NavEvent(EntryDestination("e1", null, "owner")), withTimeout(5_000) { model.events.flow.first() })
    }

    @Test
    fun kindTwelveChecksAndUnchecksOneEntry() = runBlocking<Unit> {
        val toggles = EntryToggleViewModel()
        val check = job(toggles, 12)
        check.invoke(Entry("e1"), true)
        check.invoke(Entry("e2"), true)
        check.invoke(Entry("e1"), false)
        // Waits for e1 checked, then e2 checked, then e1 unchecked, which leaves only e2.
        withTimeout(5_000) { toggles.checked.first { it == setOf("e2") } }
    }
}
