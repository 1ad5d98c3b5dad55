/*
 * Exercises the callables job returns for kinds 3, 7, 13 and 14 or above, each on a small
 * receiver. They cover string merging, an enabled check over an indexed source, a call that
 * returns Unit, and running a suspending block through a continuation passed in directly.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SmallReceiversTest {
    @Test
    fun kindThreeMergesAsAKotlinFunction() {
        // The cast fixes the two-argument Kotlin function type, and calling it concatenates left
        // then right.
        @Suppress("UNCHECKED_CAST")
        val merge = job(StringMerger(), 3) as (Any?, Any?) -> Any?
        assertEquals("leftright", merge("left", "right"))
    }

    @Test
    fun kindSevenIsEnabledOnlyForAReadyUnskippedIndex() {
        val asked = mutableListOf<Int>()
        // Index 0 is skipped and only index 1 is ready; asked records every index whose entry is
        // fetched.
        val source = object : IndexedSource {
            override fun isSkipped(index: Int) = index == 0
            override fun entryAt(index: Int) = object : SourceEntry {
                override fun isReady() = index == 1
            }.also { asked += index }
        }
        val holder = FlagHolder()
        val enabled = job(holder, 7)
        assertEquals(listOf(false, true, false), listOf(0, 1, 2).map { enabled.invoke(source, it) })
        // Index 0 never reaches entryAt, so the skip check runs before readiness is asked.
        assertEquals(listOf(1, 2), asked)
        // The holder's flag stays false after these checks and becomes true only after the next
        // call with index 1.
        assertFalse(holder.enabled)
        enabled.invoke(source, 1)
        assertTrue(holder.enabled)
    }

    @Test
    fun kindThirteenReturnsUnit() {
        assertSame(Unit, job(RangeTarget(), 13).invoke(1, 2))
    }

    @Test
    fun kindFourteenAndAboveRunASuspendingBlock() = runBlocking {
        val block: suspend () -> Any? = {
            yield()
            "done"
        }
        // 14 and 20 sample the open range of kinds from 14 up.
        for (kind in listOf(14, 20)) {
            // The block yields, so the continuation path is used; runBlocking still delivers
            // "done" to the assertion.
            assertEquals("done", suspendCoroutineUninterceptedOrReturn { job(TaskHost(), kind).invoke(block, it) })
        }
    }
}
