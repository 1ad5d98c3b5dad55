/*
 * Writes a batch of sync items into the school database, one item at a time. Each item first
 * becomes a SyncPair: a remote item yields one entity with no children or links, while a group
 * item yields a GROUP entry plus an entity for each member and a parent-to-child link for each.
 * For groups, the stored link set is swapped out when a member list is present and the batch time
 * is newer than the entry's stored modification time. Every entity is then marked synced and
 * upserted.
 */
package unnamed

import kotlinx.datetime.Instant
import world.respect.datalayer.db.RespectSchoolDatabase

class GroupSyncer(
    config: SyncConfig,
    private val repository: GroupRepository,
    private val database: RespectSchoolDatabase,
) {
    suspend fun syncGroups(
        items: ArrayList<SyncItem>,
        scope: Instant
    ) {

        items.forEach { item ->
            val state = when (item) {
                is RemoteItem -> SyncPair(item.toEntity(repository, scope), emptyList(), emptyList())
                is GroupItem -> {
                    // adding children
                    val children = item.members?.map { it.toEntity(repository, scope) } ?: emptyList()
                    val lid = item.toUid(repository)

                    val entity = SyncEntry(
                        localId = lid,
                        remoteId = item.remoteId,
                        lastModified = item.lastModified,
                        parentId = item.parentId,
                        name = item.name,
                        defLang = item.metadata?.defLang,
                        code = item.metadata?.code,
                        modifiedAt = scope,
                        deleted = item.isDeleted(),
                        type = SyncItemType.GROUP,
                    )

                    // Each link pairs the group's local id with one child's local id, so a null
                    // member list gives no children and no links.
                    SyncPair(
                        entity,
                        children,
                        children.map { child ->
                            ItemLink(entity.localId, child.localId)
                        }
                    )
                }
            }

            val entity = state.entity
            val entities = listOf(entity) + state.children
            val now = scope.toEpochMilliseconds()

            if (item is GroupItem) {
                val members = item.members
                // Deleted groups skip the lookup, so the stored time falls back to DISTANT_PAST and
                // any member list present replaces the links.
                val existing = database.syncEntryDao()
                    .takeIf { !item.isDeleted() }
                    ?.findByUid(entity.localId)

                // Member links are replaced only when the incoming data is newer than the stored entry
                val replaceLinks = members != null &&
                    scope > (existing?.modifiedAt ?: Instant.DISTANT_PAST)

                // Deleting by parent before inserting leaves only the incoming links, so members
                // dropped from the list lose their links.
                if (replaceLinks) {
                    database.itemLinkDao().deleteByParent(entity.localId)
                    database.itemLinkDao().insertAll(state.links)
                    database.syncEntryDao().updateLinksModified(now, entity.localId)
                }
            }

            entities.forEach {
                database.syncEntryDao().markSynced(now, it.localId, it.remoteId)
            }
            // The group entry comes first in the upserted list, followed by its children.
            database.syncEntryDao().upsert(entities)
        }
    }
}
