package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Small helpers that ConstantPoolEntry calls, each handing on to the Kotlin library.

object n22 {
    @JvmField
    val X: List<Any?> = emptyList()
}

object dt7 {
    @JvmField
    val a: Any = Unit
}

object fc1 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object he3 {
    @JvmStatic
    fun a(first: Any?, second: Any?): Boolean = first == second
}

object jy0 {
    @JvmStatic
    fun H(index: Int, list: List<*>): Any? = list.getOrNull(index)

    @JvmStatic
    fun E(list: List<*>): Any? = list.single()
}

object ky0 {
    @JvmStatic
    fun s(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

object l7a {
    /** Launches [block] in [scope]; mask bit 0 drops [context], bit 1 drops [start], for their defaults. */
    @JvmStatic
    fun c(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        context.takeIf { mask and 1 == 0 } ?: EmptyCoroutineContext,
        start.takeIf { mask and 2 == 0 } ?: CoroutineStart.DEFAULT,
        block,
    )
}

object p18 {
    @JvmStatic
    fun a(model: ViewModel): CoroutineScope = model.viewModelScope
}

/** A holder that a reader block fills. */
class jt5 {
    @JvmField
    var X: Any? = null
}
