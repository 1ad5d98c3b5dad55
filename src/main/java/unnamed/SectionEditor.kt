package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

// In each static copy a set mask bit keeps the original's value, a clear one takes the argument;
// arguments that stand for no field here are accepted and not stored.

data class EditorState(@JvmField val document: Document?, @JvmField val picker: MoveTargetPicker? = null) {
    companion object {
        @JvmStatic
        fun copy(state: EditorState, document: Document?, p1: Boolean, p2: Any?, picker: MoveTargetPicker?, p4: Boolean, mask: Int) =
            EditorState(
                if (mask and 1 != 0) state.document else document,
                if (mask and 8 != 0) state.picker else picker,
            )
    }
}

data class Document(@JvmField val sections: List<Section>?) {
    companion object {
        @JvmStatic
        fun copy(document: Document, p0: Any?, p1: Any?, p2: Any?, p3: Any?, sections: List<Section>?, mask: Int) =
            Document(if (mask and 32 != 0) document.sections else sections)
    }
}

data class Section(@JvmField val header: SectionHeader, @JvmField val items: List<Any?>?, @JvmField val entries: List<Any?>?) {
    companion object {
        @JvmStatic
        fun copy(section: Section, header: SectionHeader?, items: List<Any?>?, entries: List<Any?>?, mask: Int) = Section(
            if (mask and 1 != 0) section.header else header!!,
            if (mask and 4 != 0) section.items else items,
            if (mask and 8 != 0) section.entries else entries,
        )
    }
}

data class SectionHeader(@JvmField val title: String) {
    companion object {
        @JvmStatic
        fun copy(header: SectionHeader, p0: Any?, title: String?, p2: Any?, p3: Any?, mask: Int) =
            SectionHeader(if (mask and 4 != 0) header.title else title!!)
    }
}

data class SectionTarget(@JvmField val index: Int)

data class MoveTargetPicker(val targets: List<SectionTarget>, val fromSection: Int, val fromItem: Int)

class SectionEditorViewModel(initial: EditorState) {
    @JvmField
    val state = MutableStateFlow(initial)

    /** Takes the item out of its section and adds it at the end of the target's list of the same kind. */
    fun moveItem(fromSection: Int, fromItem: Int, toSection: Int) {
        do {
            val current = state.value
            val sections = current.document?.sections?.toMutableList() ?: return
            val from = sections[fromSection]
            val to = sections[toSection]
            val byItems = from.items != null
            val remaining = (if (byItems) from.items else from.entries).orEmpty().toMutableList()
            val moved = (if (byItems) to.items else to.entries).orEmpty() + remaining.removeAt(fromItem)
            sections[fromSection] = if (byItems) from.copy(items = remaining) else from.copy(entries = remaining)
            sections[toSection] = if (byItems) to.copy(items = moved) else to.copy(entries = moved)
        } while (!state.compareAndSet(current, current.copy(document = Document(sections))))
    }
}

object ListMoves {
    /** A new list with the element at [from] moved to [to]. */
    @JvmStatic
    fun <T> move(from: Int, to: Int, list: List<T>): List<T> = list.toMutableList().apply { add(to, removeAt(from)) }
}

object Errors {
    @JvmStatic
    fun report(message: String) = System.err.println(message)
}
