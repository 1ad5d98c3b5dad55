CREATE TABLE IF NOT EXISTS sync_entry (
    local_id INTEGER PRIMARY KEY,
    remote_id TEXT,
    last_modified INTEGER,
    parent_id TEXT,
    name TEXT,
    def_lang TEXT,
    code TEXT,
    modified_at INTEGER,
    deleted INTEGER,
    type TEXT,
    synced_at INTEGER,
    links_modified_at INTEGER
);
CREATE TABLE IF NOT EXISTS item_link (
    parent_id INTEGER NOT NULL,
    child_id INTEGER NOT NULL,
    PRIMARY KEY (parent_id, child_id)
);
