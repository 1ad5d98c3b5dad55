package unnamed

/** Handles the stop and cancel signals for a queue; the queue's caller hands it in. */
interface QueueController {
    fun stop()

    fun cancel()
}

enum class QueueStatus {
    IDLE,
    RUNNING;

    fun isRunning() = this == RUNNING
}

interface QueueCommand

enum class QueueSignal : QueueCommand { DRAIN, SKIP, STOP, CANCEL }

class SuspendingCommand(val block: suspend () -> Unit) : QueueCommand

class SettingsCommand(@JvmField val settings: Any?, @JvmField val overrides: Map<Any?, Any?>) : QueueCommand

class UnsupportedCommand : QueueCommand

class ResumeCommand : QueueCommand

class ReleaseCommand : QueueCommand

class UpdateCommand(val values: Map<Any?, Any?>) : QueueCommand

/**
 * A queue of commands that runs with the effective settings: the defaults, with the overrides
 * winning. [active] holds the settings of the run in progress, or null when none is.
 */
class CommandQueue(@JvmField val controller: QueueController?, @JvmField val defaults: Map<Any?, Any?>) {
    @JvmField
    var active: Map<Any?, Any?>? = null

    @JvmField
    var status = QueueStatus.IDLE

    @JvmField
    var settings: Any? = null

    @JvmField
    var overrides: Map<Any?, Any?> = emptyMap()

    @JvmField
    var effective: Map<Any?, Any?> = defaults

    /** The values that released runs completed with, in order. */
    val completed = mutableListOf<Any?>()

    /** Takes the last DRAIN signal and runs every SuspendingCommand left, in order. */
    suspend fun drain(commands: MutableList<Any?>) {
        commands.removeAt(commands.lastIndexOf(QueueSignal.DRAIN))
        commands.filterIsInstance<SuspendingCommand>().forEach {
            commands.remove(it)
            it.block()
        }
    }

    suspend fun runSuspending(commands: MutableList<Any?>, index: Int, command: SuspendingCommand) {
        commands.removeAt(index)
        command.block()
    }

    /** Ends the active run, completing it with its settings when [complete] holds. */
    fun release(commands: MutableList<Any?>, index: Int, command: ReleaseCommand, complete: Boolean) {
        commands.removeAt(index)
        if (complete) complete(active)
        active = null
        status = QueueStatus.IDLE
    }

    fun update(commands: MutableList<Any?>, index: Int, command: UpdateCommand) {
        commands.removeAt(index)
        active = active?.plus(command.values)
    }

    /** Takes the Resume run up to [index] and starts a run with the effective settings. */
    fun resume(commands: MutableList<Any?>, index: Int, start: Boolean) {
        commands.subList(0, index + 1).clear()
        active = effective
        if (start) status = QueueStatus.RUNNING
    }

    fun complete(value: Any?) {
        completed += value
    }

    /** A run in progress takes the effective settings. */
    fun applySettings() {
        if (active != null) active = effective
    }
}

object ErrorLog {
    @JvmStatic
    fun unexpectedBranch() = Errors.report("Unexpected branch")
}
