package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** A focus state. */
class zh2(private val focused: Boolean) {
    fun d() = focused
}

/** A container that can be pinned: a() adds a pin, b() releases one. */
class bs3 {
    var pins = 0
        private set

    fun a() {
        pins++
    }

    fun b() {
        pins--
    }
}

/** A node; m0 holds while it is attached, and [container] is the container it sits in. */
open class Node {
    @JvmField
    var m0 = false

    @JvmField
    var container: bs3? = null
}

/** A node that pins its container while it is focused. */
class bi2 : Node() {
    @JvmField
    var q0: bs3? = null
}

/** Layout coordinates; b1() is the node at their end. */
class rj4(private val node: Node) {
    fun b1() = node
}

/** An interaction source, holding what was emitted to it. */
class db4 {
    val interactions = mutableListOf<Any>()
}

/** A Focus interaction. */
class fh2

/** The Unfocus interaction that closes [focus]. */
class gh2(@JvmField val focus: fh2)

/** A traversal key. */
class lu7

/** Observes the bounds of a focused node; what is registered under [n0] hears of them. */
object ji2 {
    @JvmField
    val n0 = lu7()
}

/** A focusable node. */
class ii2(private val scope: CoroutineScope) : Node() {
    private var focused = false

    /** What the node's owner hears of a focus change. */
    var onFocusChange: ((Boolean) -> Unit)? = null

    /** The focus callback: records the state for the focused bounds and hands it on. */
    @JvmField
    var q0: ((Boolean) -> Unit)? = {
        focused = it
        onFocusChange?.invoke(it)
    }

    @JvmField
    var s0: bs3? = null

    @JvmField
    var t0: rj4? = null

    @JvmField
    var p0: db4? = null

    @JvmField
    var r0: fh2? = null

    /** Brings the node into view; asked for when it gains focus. */
    var bringIntoView: (suspend () -> Unit)? = null

    /** Semantics marked stale since they were last read. */
    var semanticsStale = false

    /** Listeners by key, told the node's focused bounds: its coordinates, or null when focus left. */
    val registered = HashMap<lu7, MutableList<(rj4?) -> Unit>>()

    fun focusedBounds() = t0.takeIf { focused }

    fun J0() = scope

    fun Y0(source: db4, interaction: Any) {
        source.interactions += interaction
    }
}

object m4a {
    /** Runs a read block for [node]. */
    @JvmStatic
    fun a(node: Node, block: () -> Unit) = block()
}

/** Reads [node]'s current container into [ref]. */
open class ContainerReader(private val ref: Ref.ObjectRef<Any?>, private val node: Node, kind: Byte) : () -> Unit {
    override fun invoke() {
        ref.element = node.container
    }
}

class NodeReader(ref: Ref.ObjectRef<Any?>, node: Node, kind: Byte) : ContainerReader(ref, node, kind)

/** Launched when [node] gains focus: brings it into view. */
class FocusTask(private val node: ii2, continuation: Continuation<*>?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.bringIntoView?.invoke()
    }
}

object oj9 {
    /** Tells what is registered under [key] on [node] of the node's focused bounds. */
    @JvmStatic
    fun a(node: ii2, key: lu7) {
        node.registered[key]?.forEach { it(node.focusedBounds()) }
    }
}

object ax8 {
    /** Marks [node]'s semantics stale. */
    @JvmStatic
    fun e(node: ii2) {
        node.semanticsStale = true
    }
}
