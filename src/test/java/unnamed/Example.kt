package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The job of [kind] on [receiver], as the program builds it. */
fun job(receiver: Any, kind: Int) = ConstantPoolEntry(2, receiver, receiver.javaClass, "job", "", 0, kind.toByte())

/** Calls a few jobs through ConstantPoolEntry and prints what they return. */
fun main() = runBlocking {
    println("merge: " + job(StringMerger(), 3).invoke("con", "cat"))

    val sync = SyncViewModel()
    job(sync, 0).invoke("key", GroupItem("g1", 1, name = "Group", members = listOf(RemoteItem("m1", 1, name = "Member"))))
    println("sync event: " + sync.events.flow.first())

    val entries = EntryListViewModel(EntryOwner("owner"))
    job(entries, 2).invoke(Entry("e1"), EntryAction("open"))
    println("entry event: " + entries.events.flow.first())

    val header = SectionHeader("First")
    val editor = SectionEditorViewModel(EditorState(Document(listOf(Section(header, listOf("a", "b"), null), Section(SectionHeader("Second"), listOf("c"), null)))))
    job(editor, 9).invoke(0, 1)
    job(editor, 10).invoke(1, "Renamed")
    println("sections: " + editor.state.value.document?.sections)
}
