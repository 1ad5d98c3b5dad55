package unnamed

class StringMerger {
    companion object {
        @JvmStatic
        fun merge(left: String, right: String) = left + right
    }
}

class FlagHolder {
    @JvmField
    var enabled = false
}

/** A source of entries by index; the caller hands it in. */
interface IndexedSource {
    fun isSkipped(index: Int): Boolean

    fun entryAt(index: Int): SourceEntry
}

interface SourceEntry {
    fun isReady(): Boolean
}

class RangeTarget

class TaskHost

object TaskRunner {
    /** Runs [block] for [host] and gives back its result. */
    @JvmStatic
    suspend fun run(host: TaskHost, block: suspend () -> Any?): Any? = block()
}
