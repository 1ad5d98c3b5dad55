/*
 * Tests that kind 0 on SyncViewModel emits a navigation event carrying the item key and the item
 * as JSON. It also tests GroupSyncer.syncGroups against a temporary SQLite file, reading the
 * tables back through a second JDBC connection. Four rounds of syncing one group show that
 * synced_at always follows the call's time. They also show that links are replaced only when that
 * time is later than links_modified_at, unless the group is deleted.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import world.respect.datalayer.db.RespectSchoolDatabase
import java.io.File
import java.sql.DriverManager

class SyncTest {
    @Test
    fun kindZeroEmitsTheItemAsJson() = runBlocking {
        val model = SyncViewModel()
        val item = GroupItem("g", 5, name = "G", metadata = GroupMetadata("en", "C1"), members = listOf(RemoteItem("m", 1, "g", "M")))
        job(model, 0).invoke("key", item)
        // first() suspends until the model emits its event.
        val destination = (model.events.flow.first() as NavEvent).destination as SyncItemDestination
        assertEquals("key", destination.itemKey)
        // Decoding with the SyncItem serializer must give back the GroupItem, including its
        // metadata and members.
        assertEquals(item, Json.decodeFromString(SyncItem.serializer(), destination.json))
    }

    @Test
    fun syncGroupsWritesRowsAndReplacesLinksOnlyWhenNewer() = runBlocking {
        val file = File.createTempFile("school", ".db").apply { deleteOnExit() }
        val repository = GroupRepository()
        val syncer = GroupSyncer(SyncConfig(), repository, RespectSchoolDatabase("jdbc:sqlite:$file"))
        val check = DriverManager.getConnection("jdbc:sqlite:$file")
        // Columns are joined with ", ", and SQL NULL is shown as "-".
        fun rows(sql: String) = check.createStatement().executeQuery(sql).use { row ->
            generateSequence { if (row.next()) (1..row.metaData.columnCount).joinToString { row.getString(it) ?: "-" } else null }.toList()
        }
        // Local ids come from the repository's mapper, so the expected values do not depend on how
        // ids are assigned.
        fun id(remoteId: String) = repository.uidMapper.map(remoteId)
        val a = RemoteItem("a", 1, "g", "A")
        val b = RemoteItem("b", 1, "g", "B")

        // At time 1000 every item gets a row, including members a and b, but only the group g gets
        // a links_modified_at.
        syncer.syncGroups(arrayListOf(RemoteItem("r", 1, null, "R"), GroupItem("g", 1, name = "G", members = listOf(a, b))), Instant.fromEpochMilliseconds(1_000))
        assertEquals(
            listOf("a, 1000, -", "b, 1000, -", "g, 1000, 1000", "r, 1000, -"),
            rows("SELECT remote_id, synced_at, links_modified_at FROM sync_entry ORDER BY remote_id"),
        )
        // Sorted on both sides because the query has no ORDER BY.
        assertEquals(listOf("${id("a")}", "${id("b")}").sorted(), rows("SELECT child_id FROM item_link WHERE parent_id = ${id("g")}").sorted())

        // 2000 is later than 1000, so the new member list [b] replaces the links and a is
        // unlinked.
        syncer.syncGroups(arrayListOf(GroupItem("g", 2, name = "G", members = listOf(b))), Instant.fromEpochMilliseconds(2_000))
        assertEquals(listOf("${id("b")}"), rows("SELECT child_id FROM item_link WHERE parent_id = ${id("g")}"))
        assertEquals(listOf("2000, 2000"), rows("SELECT synced_at, links_modified_at FROM sync_entry WHERE remote_id = 'g'"))

        // 1500 is earlier than 2000, so synced_at goes back to 1500, but the links and
        // links_modified_at stay as they were even though the version is higher.
        syncer.syncGroups(arrayListOf(GroupItem("g", 3, name = "G", members = listOf(a))), Instant.fromEpochMilliseconds(1_500))
        assertEquals(listOf("${id("b")}"), rows("SELECT child_id FROM item_link WHERE parent_id = ${id("g")}"))
        assertEquals(listOf("1500, 2000"), rows("SELECT synced_at, links_modified_at FROM sync_entry WHERE remote_id = 'g'"))

        // A deleted group marks its own row deleted, and its member list replaces the links.
        syncer.syncGroups(arrayListOf(GroupItem("g", 4, name = "G", members = listOf(a), deleted = true)), Instant.fromEpochMilliseconds(1_200))
        // The row keeps the same local id and stores deleted as 1.
        assertEquals(listOf("${id("g")}, 1"), rows("SELECT local_id, deleted FROM sync_entry WHERE remote_id = 'g'"))
        // This replacement happens at time 1200, before links_modified_at 2000, which in the
        // previous round blocked it.
        assertEquals(listOf("${id("a")}"), rows("SELECT child_id FROM item_link WHERE parent_id = ${id("g")}"))
    }
}
