package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/** Delivers events to whoever collects [flow]; an event emitted before anyone collects waits for them. */
class EventSink {
    private val channel = Channel<Any>(Channel.UNLIMITED)
    val flow: Flow<Any> = channel.receiveAsFlow()

    fun emit(event: Any) {
        channel.trySend(event)
    }
}

abstract class BaseViewModel : ViewModel() {
    @JvmField
    val events = EventSink()
}

/** A navigation to [destination]; the other arguments that callers pass, and the mask, are not read. */
data class NavEvent(val destination: Any?) {
    constructor(destination: Any?, replace: Boolean, options: Any?, extras: Any?, mask: Int) : this(destination)
}

class SyncViewModel : BaseViewModel()

class Entry(@JvmField val id: String)

class EntryAction(@JvmField val key: String)

class EntryOwner(@JvmField val id: String)

data class EntryDestination(val entryId: String, val actionKey: String?, val ownerId: String)

class EntryListViewModel(@JvmField val owner: EntryOwner) : BaseViewModel()

class EntryToggleViewModel : BaseViewModel() {
    /** The ids of the checked entries. */
    val checked = MutableStateFlow(emptySet<String>())
}

/** Opens [entry] itself, with no action. */
class EntryTask(
    private val model: EntryListViewModel,
    private val entry: Entry,
    continuation: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.events.emit(NavEvent(EntryDestination(entry.id, null, model.owner.id)))
    }
}

/** Sets [entry]'s checked state in the model. */
class EntryToggleTask(
    private val model: EntryToggleViewModel,
    private val entry: Entry,
    private val checked: Boolean,
    continuation: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.checked.update { if (checked) it + entry.id else it - entry.id }
    }
}
