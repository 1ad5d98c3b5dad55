/*
 * Checks two focus-change jobs, each called with the old and new FocusState. Kind 4 pins the
 * node's container while it is focused. Kind 5 also notifies listeners, brings the node into view,
 * emits focus interactions and marks the semantics stale. The node and its attachment, container
 * and listeners are set up by hand for each test.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FocusTest {
    private val focused = FocusState(true)
    private val unfocused = FocusState(false)

    @Test
    fun kindFourPinsTheContainerWhileFocused() {
        val container = PinnableContainer()
        val node = FocusPinningNode().apply { isAttached = true; this.container = container }
        val change = job(node, 4)
        change.invoke(unfocused, focused)
        // Focused to focused is no change, so the pin count stays at 1.
        change.invoke(focused, focused)
        assertEquals(1, container.pins)
        assertSame(container, node.pinnedContainer)
        change.invoke(focused, unfocused)
        assertEquals(0, container.pins)
        assertNull(node.pinnedContainer)

        node.isAttached = false
        // The node is detached, so gaining focus pins nothing.
        change.invoke(unfocused, focused)
        assertEquals(0, container.pins)
    }

    @Test
    fun kindFiveHandlesGainingThenLosingFocus() {
        val heard = mutableListOf<Any?>()
        val container = PinnableContainer()
        val coordinates = LayoutCoordinates(Node().apply { isAttached = true })
        val source = InteractionSource()
        val leftover = FocusInteraction()
        // The Unconfined scope runs the launched bring-into-view task inside invoke, so "into
        // view" is already in heard when the next line checks it.
        val node = FocusableNode(CoroutineScope(Dispatchers.Unconfined)).apply {
            isAttached = true
            this.container = container
            this.coordinates = coordinates
            interactionSource = source
            focusInteraction = leftover
            onFocusChange = { heard += it }
            bringIntoView = { heard += "into view" }
            registered[FocusedBoundsObserver.TRAVERSE_KEY] = mutableListOf({ bounds -> heard += bounds })
        }
        val change = job(node, 5)

        change.invoke(unfocused, focused)
        // Expected order: onFocusChange hears true, the node is brought into view, then the bounds
        // listener gets the coordinates.
        assertEquals(listOf(true, "into view", coordinates), heard)
        assertSame(container, node.pinnedContainer)
        assertEquals(1, container.pins)
        assertTrue(node.semanticsStale)
        val focus = node.focusInteraction!!
        // The focus interaction left over from before is closed with an Unfocus, then a new Focus
        // is emitted and stored. Unwrapping each Unfocus to its focus lets the list compare as
        // [leftover, new focus].
        assertEquals(listOf(leftover, focus), source.interactions.map { (it as? UnfocusInteraction)?.focus ?: it })

        node.semanticsStale = false
        change.invoke(focused, unfocused)
        // Losing focus reports false, then null bounds, because focusedBounds is null once the
        // node is not focused.
        assertEquals(listOf(true, "into view", coordinates, false, null), heard)
        assertNull(node.pinnedContainer)
        assertEquals(0, container.pins)
        assertTrue(node.semanticsStale)
        assertSame(focus, (source.interactions.last() as UnfocusInteraction).focus)
        assertNull(node.focusInteraction)
    }
}
