package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** A focus state. */
class FocusState(private val focused: Boolean) {
    fun isFocused() = focused
}

/** A container that can be pinned: pin() adds a pin, release() releases one. */
class PinnableContainer {
    var pins = 0
        private set

    fun pin() {
        pins++
    }

    fun release() {
        pins--
    }
}

/** A node, attached while [isAttached] holds; [container] is the container it sits in. */
open class Node {
    @JvmField
    var isAttached = false

    @JvmField
    var container: PinnableContainer? = null
}

/** A node that pins its container while it is focused. */
class FocusPinningNode : Node() {
    @JvmField
    var pinnedContainer: PinnableContainer? = null
}

/** Layout coordinates; node() is the node at their end. */
class LayoutCoordinates(private val node: Node) {
    fun node() = node
}

/** An interaction source, holding what was emitted to it. */
class InteractionSource {
    val interactions = mutableListOf<Any>()
}

/** A Focus interaction. */
class FocusInteraction

/** The Unfocus interaction that closes [focus]. */
class UnfocusInteraction(@JvmField val focus: FocusInteraction)

/** A traversal key. */
class TraverseKey

/** Observes the bounds of a focused node; what is registered under [TRAVERSE_KEY] hears of them. */
object FocusedBoundsObserver {
    @JvmField
    val TRAVERSE_KEY = TraverseKey()
}

/** A focusable node. */
class FocusableNode(private val scope: CoroutineScope) : Node() {
    private var focused = false

    /** What the node's owner hears of a focus change. */
    var onFocusChange: ((Boolean) -> Unit)? = null

    /** The focus callback: records the state for the focused bounds and hands it on. */
    @JvmField
    var focusCallback: ((Boolean) -> Unit)? = {
        focused = it
        onFocusChange?.invoke(it)
    }

    @JvmField
    var pinnedContainer: PinnableContainer? = null

    @JvmField
    var coordinates: LayoutCoordinates? = null

    @JvmField
    var interactionSource: InteractionSource? = null

    @JvmField
    var focusInteraction: FocusInteraction? = null

    /** Brings the node into view; asked for when it gains focus. */
    var bringIntoView: (suspend () -> Unit)? = null

    /** Semantics marked stale since they were last read. */
    var semanticsStale = false

    /** Listeners by key, told the node's focused bounds: its coordinates, or null when focus left. */
    val registered = HashMap<TraverseKey, MutableList<(LayoutCoordinates?) -> Unit>>()

    fun focusedBounds() = coordinates.takeIf { focused }

    fun coroutineScope() = scope

    fun emit(source: InteractionSource, interaction: Any) {
        source.interactions += interaction
    }
}

object ReadObserver {
    /** Runs a read block for [node]. */
    @JvmStatic
    fun observeReads(node: Node, block: () -> Unit) = block()
}

/** Reads [node]'s current container into [ref]. */
open class ContainerReader(private val ref: Ref.ObjectRef<Any?>, private val node: Node, kind: Byte) : () -> Unit {
    override fun invoke() {
        ref.element = node.container
    }
}

class NodeReader(ref: Ref.ObjectRef<Any?>, node: Node, kind: Byte) : ContainerReader(ref, node, kind)

/** Launched when [node] gains focus: brings it into view. */
class FocusTask(private val node: FocusableNode, continuation: Continuation<*>?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.bringIntoView?.invoke()
    }
}

object FocusedBoundsNotifier {
    /** Tells what is registered under [key] on [node] of the node's focused bounds. */
    @JvmStatic
    fun notifyListeners(node: FocusableNode, key: TraverseKey) {
        node.registered[key]?.forEach { it(node.focusedBounds()) }
    }
}

object Semantics {
    /** Marks [node]'s semantics stale. */
    @JvmStatic
    fun invalidate(node: FocusableNode) {
        node.semanticsStale = true
    }
}
