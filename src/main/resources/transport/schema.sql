CREATE TABLE transport_contexts (
    _id INTEGER PRIMARY KEY,
    backend_name TEXT NOT NULL,
    priority INTEGER NOT NULL,
    extras TEXT
);
CREATE TABLE events (
    _id INTEGER PRIMARY KEY,
    context_id INTEGER NOT NULL,
    FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE
);
