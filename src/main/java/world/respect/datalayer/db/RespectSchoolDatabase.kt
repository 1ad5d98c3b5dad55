/*
 * Opens a JDBC connection, creates the schema and reads and writes sync entries and item links
 * over that one connection. Each write goes through the shared update helper, which binds values
 * in order. The mark methods and upsert all write the same sync_entry row for a local id. Rows
 * that only a mark created have no modified_at, and findByUid reports them as absent.
 */
package world.respect.datalayer.db

import kotlinx.datetime.Instant
import unnamed.ItemLink
import unnamed.SyncEntry
import unnamed.SyncItemType
import java.sql.Connection
import java.sql.DriverManager

/** The school's local database over SQLite, at a JDBC [url] such as "jdbc:sqlite:school.db". */
class RespectSchoolDatabase(url: String) {
    /**
     * Runs while the field is set, so the schema exists before either DAO is built.
     */
    private val connection: Connection = DriverManager.getConnection(url).apply {
        val schema = RespectSchoolDatabase::class.java.getResource("schema.sql")!!.readText()
        // Splits the schema script on ';' and runs each non-blank piece as its own statement. The
        // '!!' throws if schema.sql is not found beside the class.
        createStatement().use { statement -> schema.split(";").filter { it.isNotBlank() }.forEach(statement::execute) }
    }
    private val syncEntryDao = SyncEntryDao(connection)
    private val itemLinkDao = ItemLinkDao(connection)

    fun syncEntryDao() = syncEntryDao

    fun itemLinkDao() = itemLinkDao
}

/**
 * JDBC parameters start at 1, so the value at index i binds to parameter i + 1. The statement is
 * closed after the update, and the call returns the changed row count.
 */
private fun Connection.update(sql: String, vararg values: Any?) =
    prepareStatement(sql).use { statement ->
        values.forEachIndexed { i, value -> statement.setObject(i + 1, value) }
        statement.executeUpdate()
    }

class SyncEntryDao(private val connection: Connection) {
    /**
     * The modified_at filter skips bare rows that updateLinksModified or markSynced inserted, so
     * those give null rather than an entry built from empty columns.
     */
    fun findByUid(localId: Long): SyncEntry? = connection.prepareStatement(
        "SELECT remote_id, last_modified, parent_id, name, def_lang, code, modified_at, deleted, type " +
            "FROM sync_entry WHERE local_id = ? AND modified_at IS NOT NULL"
    ).use { statement ->
        statement.setLong(1, localId)
        statement.executeQuery().use { row ->
            if (!row.next()) return null
            // Columns are read by position in the SELECT list. A NULL last_modified reads as 0,
            // and a type name that SyncItemType lacks makes valueOf throw.
            SyncEntry(
                localId = localId,
                remoteId = row.getString(1),
                lastModified = row.getLong(2),
                parentId = row.getString(3),
                name = row.getString(4),
                defLang = row.getString(5),
                code = row.getString(6),
                modifiedAt = Instant.fromEpochMilliseconds(row.getLong(7)),
                deleted = row.getBoolean(8),
                type = SyncItemType.valueOf(row.getString(9)),
            )
        }
    }

    // The marks insert a bare row when there is none yet, and upsert leaves them as they are.
    fun updateLinksModified(now: Long, localId: Long) = connection.update(
        "INSERT INTO sync_entry (local_id, links_modified_at) VALUES (?, ?) " +
            "ON CONFLICT (local_id) DO UPDATE SET links_modified_at = excluded.links_modified_at",
        localId, now,
    )

    /**
     * Sets only remote_id and synced_at, and on an existing row it keeps the content columns as
     * they are.
     */
    fun markSynced(now: Long, localId: Long, remoteId: String) = connection.update(
        "INSERT INTO sync_entry (local_id, remote_id, synced_at) VALUES (?, ?, ?) " +
            "ON CONFLICT (local_id) DO UPDATE SET remote_id = excluded.remote_id, synced_at = excluded.synced_at",
        localId, remoteId, now,
    )

    /**
     * Writes one statement per entity, with no transaction around them. modified_at is stored as
     * epoch millis and type as the enum name, the forms findByUid reads back.
     */
    fun upsert(entities: List<SyncEntry>) = entities.forEach {
        connection.update(
            "INSERT INTO sync_entry (local_id, remote_id, last_modified, parent_id, name, def_lang, code, " +
                "modified_at, deleted, type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ON CONFLICT (local_id) DO UPDATE SET " +
                "remote_id = excluded.remote_id, last_modified = excluded.last_modified, parent_id = excluded.parent_id, " +
                "name = excluded.name, def_lang = excluded.def_lang, code = excluded.code, " +
                "modified_at = excluded.modified_at, deleted = excluded.deleted, type = excluded.type",
            it.localId, it.remoteId, it.lastModified, it.parentId, it.name, it.defLang, it.code,
            it.modifiedAt.toEpochMilliseconds(), it.deleted, it.type.name,
        )
    }
}

/**
 * Together the two calls replace a parent's links: deleteByParent first, then insertAll.
 */
class ItemLinkDao(private val connection: Connection) {
    fun deleteByParent(parentId: Long) = connection.update("DELETE FROM item_link WHERE parent_id = ?", parentId)

    fun insertAll(links: List<ItemLink>) = links.forEach {
        // OR REPLACE makes a link that clashes with a unique key of item_link overwrite the old
        // row instead of failing.
        connection.update("INSERT OR REPLACE INTO item_link (parent_id, child_id) VALUES (?, ?)", it.parentId, it.childId)
    }
}
