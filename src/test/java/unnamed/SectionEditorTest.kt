/*
 * Checks that the callables job returns for kinds 8 to 11 edit the document held by a
 * SectionEditorViewModel: they remove an item or entry, move an item to another section, rename a
 * section and reorder sections. Each test edits its own editor built over the same four sections
 * and reads the result through shown(). An index with no section must return null, print one line
 * to standard error and leave the sections unchanged.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class SectionEditorTest {
    /**
     * A and C hold items only, while B and D hold entries only, so each kind of list has exactly
     * two sections.
     */
    private val sections = listOf(
        Section(SectionHeader("A"), listOf("a1", "a2"), null),
        Section(SectionHeader("B"), null, listOf("b1")),
        Section(SectionHeader("C"), listOf("c1"), null),
        Section(SectionHeader("D"), null, listOf("d1")),
    )
    /**
     * JUnit 4 makes a new test instance per test method, so every test starts from these four
     * sections.
     */
    private val editor = SectionEditorViewModel(EditorState(Document(sections)))

    private fun shown() = editor.state.value.document!!.sections!!

    @Test
    fun kindEightRemovesAnItemOrAnEntry() {
        // (0, 1) drops a2 from A, and (1, 0) drops b1 from B, which leaves an empty entry list
        // rather than null.
        job(editor, 8).invoke(0, 1)
        job(editor, 8).invoke(1, 0)
        assertEquals(listOf(sections[0].copy(items = listOf("a1")), sections[1].copy(entries = emptyList())) + sections.drop(2), shown())
    }

    @Test
    fun kindNineMovesToTheOnlyTargetOrOffersSeveral() {
        // C is the only other section with items, so a1 moves there without a picker and is
        // appended after c1.
        job(editor, 9).invoke(0, 0)
        assertEquals(listOf("a2"), shown()[0].items)
        assertEquals(listOf("c1", "a1"), shown()[2].items)

        // E has an empty but non-null entry list, so B's entry now has two possible targets, D (3)
        // and E (4).
        val withThird = SectionEditorViewModel(EditorState(Document(sections + Section(SectionHeader("E"), null, emptyList()))))
        job(withThird, 9).invoke(1, 0)
        // Nothing moves; the picker stores the candidates with the source section 1 and position
        // 0.
        assertEquals(MoveTargetPicker(listOf(SectionTarget(3), SectionTarget(4)), 1, 0), withThird.state.value.picker)
    }

    @Test
    fun kindTenRenamesASection() {
        job(editor, 10).invoke(2, "Renamed")
        assertEquals(sections.toMutableList().apply { set(2, Section(SectionHeader("Renamed"), listOf("c1"), null)) }, shown())
    }

    @Test
    fun kindElevenMovesASection() {
        // A is taken out and put back at index 2, so B and C each move one place left.
        job(editor, 11).invoke(0, 2)
        assertEquals(listOf("B", "C", "A", "D"), shown().map { it.header.title })
    }

    @Test
    fun aMissingSectionIsReported() {
        val errors = ByteArrayOutputStream()
        val standardError = System.err
        System.setErr(PrintStream(errors, true))
        try {
            assertNull(job(editor, 8).invoke(7, 0))
            assertNull(job(editor, 9).invoke(8, 0))
            assertNull(job(editor, 10).invoke(9, "X"))
        } finally {
            System.setErr(standardError)
        }
        // Each report ends in a newline, so the split leaves an empty last element, which dropLast
        // removes.
        assertEquals(listOf("No section at index 7", "No section at index 8", "No section at index 9"), errors.toString().lines().dropLast(1))
        assertEquals(sections, shown())
    }
}
