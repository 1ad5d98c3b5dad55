/*
 * Models items as the server sends them and as the local database stores them. RemoteItem and
 * GroupItem are the serializable server forms, and SyncEntry is the local row they become, with
 * ItemLink and SyncPair joining a group to its children. Local ids come from UidMapper, so the
 * same remote id always gives the same local id.
 */
package unnamed

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import java.util.UUID

/** An item as the server sends it. */
@Serializable
sealed class SyncItem

@Serializable
data class RemoteItem(
    val remoteId: String,
    val lastModified: Long,
    val parentId: String? = null,
    val name: String,
) : SyncItem() {
    /**
     * An item has no metadata, so defLang and code stay null, it is never marked deleted here, and
     * [scope] becomes its modifiedAt.
     */
    fun toEntity(repository: GroupRepository, scope: Instant) = SyncEntry(
        localId = repository.uidMapper.map(remoteId),
        remoteId = remoteId,
        lastModified = lastModified,
        parentId = parentId,
        name = name,
        defLang = null,
        code = null,
        modifiedAt = scope,
        deleted = false,
        type = SyncItemType.ITEM,
    )
}

@Serializable
data class GroupItem(
    val remoteId: String,
    val lastModified: Long,
    val parentId: String? = null,
    val name: String,
    val metadata: GroupMetadata? = null,
    val members: List<RemoteItem>? = null,
    val deleted: Boolean = false,
) : SyncItem() {
    fun isDeleted() = deleted

    /**
     * Uses the same mapping as toEntity, so a group and a member with equal remote ids would share
     * one local id.
     */
    fun toUid(repository: GroupRepository) = repository.uidMapper.map(remoteId)
}

@Serializable
data class GroupMetadata(val defLang: String? = null, val code: String? = null)

enum class SyncItemType { GROUP, ITEM }

/** An item as the local database holds it. */
data class SyncEntry(
    val localId: Long,
    val remoteId: String,
    val lastModified: Long,
    val parentId: String?,
    val name: String,
    val defLang: String?,
    val code: String?,
    val modifiedAt: Instant,
    val deleted: Boolean,
    val type: SyncItemType,
)

data class ItemLink(val parentId: Long, val childId: Long)

data class SyncPair(val entity: SyncEntry, val children: List<SyncEntry>, val links: List<ItemLink>)

class SyncConfig

class GroupRepository {
    val uidMapper = UidMapper
}

/** Maps a remote id to a local id: the same id for the same string. */
object UidMapper {
    /**
     * Builds a name-based UUID from the string's bytes and keeps its upper 64 bits, so the result
     * is the same on every run.
     */
    fun map(value: String): Long = UUID.nameUUIDFromBytes(value.toByteArray()).mostSignificantBits
}

data class SyncItemDestination(val itemKey: String, val json: String)
