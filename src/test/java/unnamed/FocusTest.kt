package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FocusTest {
    private val focused = zh2(true)
    private val unfocused = zh2(false)

    @Test
    fun kindFourPinsTheContainerWhileFocused() {
        val container = bs3()
        val node = bi2().apply { m0 = true; this.container = container }
        val change = job(node, 4)
        change.invoke(unfocused, focused)
        change.invoke(focused, focused)
        assertEquals(1, container.pins)
        assertSame(container, node.q0)
        change.invoke(focused, unfocused)
        assertEquals(0, container.pins)
        assertNull(node.q0)

        node.m0 = false
        change.invoke(unfocused, focused)
        assertEquals(0, container.pins)
    }

    @Test
    fun kindFiveHandlesGainingThenLosingFocus() {
        val heard = mutableListOf<Any?>()
        val container = bs3()
        val coordinates = rj4(Node().apply { m0 = true })
        val source = db4()
        val leftover = fh2()
        val node = ii2(CoroutineScope(Dispatchers.Unconfined)).apply {
            m0 = true
            this.container = container
            t0 = coordinates
            p0 = source
            r0 = leftover
            onFocusChange = { heard += it }
            bringIntoView = { heard += "into view" }
            registered[ji2.n0] = mutableListOf({ bounds -> heard += bounds })
        }
        val change = job(node, 5)

        change.invoke(unfocused, focused)
        assertEquals(listOf(true, "into view", coordinates), heard)
        assertSame(container, node.s0)
        assertEquals(1, container.pins)
        assertTrue(node.semanticsStale)
        val focus = node.r0!!
        assertEquals(listOf(leftover, focus), source.interactions.map { (it as? gh2)?.focus ?: it })

        node.semanticsStale = false
        change.invoke(focused, unfocused)
        assertEquals(listOf(true, "into view", coordinates, false, null), heard)
        assertNull(node.s0)
        assertEquals(0, container.pins)
        assertTrue(node.semanticsStale)
        assertSame(focus, (source.interactions.last() as gh2).focus)
        assertNull(node.r0)
    }
}
