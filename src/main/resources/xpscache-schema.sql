-- Schema of the xpscache database (PostgreSQL), used through the Hibernate mappings in this folder.

CREATE SEQUENCE xps_cached_objects_seq;

-- One row per cached XPS object of a yard; action is CREATE, UPDATE or DELETE.
CREATE TABLE xps_cached_objects (
    gkey           BIGINT PRIMARY KEY,
    changed        TIMESTAMP,
    yard_gkey      BIGINT NOT NULL,
    xps_table_name VARCHAR(64),
    xps_table_id   INTEGER,
    n4_gkey        BIGINT,
    action         VARCHAR(16),
    xps_pkey       BIGINT,
    object_data    BYTEA,
    keyword1       VARCHAR(255)
);
CREATE INDEX xps_cached_objects_n4_idx ON xps_cached_objects (yard_gkey, xps_table_id, n4_gkey);

CREATE SEQUENCE cluster_services_seq;

-- Nodes of the cluster, one row per node key.
CREATE TABLE cluster_services (
    gkey            BIGINT PRIMARY KEY,
    scope_level     BIGINT,
    scope_gkey      VARCHAR(40),
    svc_key         VARCHAR(255) NOT NULL,
    name            VARCHAR(255),
    type            VARCHAR(255),
    ip_address      VARCHAR(64),
    port            INTEGER,
    version         VARCHAR(100),
    info            VARCHAR(4000),
    status          VARCHAR(32),
    user_name       VARCHAR(255),
    memory_max      BIGINT,
    memory_used     BIGINT,
    startup_time    TIMESTAMP,
    activity_time   TIMESTAMP,
    heart_beat_time TIMESTAMP,
    shutdown_time   TIMESTAMP
);
CREATE INDEX cluster_services_key_idx ON cluster_services (svc_key);

CREATE SEQUENCE host_local_hub_seq;

-- The host stand-in's local hubs (the cache's table 76), one row per hub of a yard.
CREATE TABLE host_local_hub (
    gkey      BIGINT PRIMARY KEY,
    yard_gkey BIGINT NOT NULL,
    pkey      BIGINT,
    id        VARCHAR(64),
    name      VARCHAR(255)
);
