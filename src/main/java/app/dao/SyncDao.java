/*
 * Declares the coroutine-style operations on sync records: reading the unsynced records of one
 * source type, inserting one or many, and deleting by source identifier or all at once.
 */
package app.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.medication.entity.SourceType;
import app.medication.entity.SyncRecord;

/**
 * Every method returns Object and takes a trailing Continuation argument.
 */
public interface SyncDao {
  Object getUnsyncedBySourceType(SourceType type, Continuation arg);

  Object deleteBySourceIdentifiers(List ids, Continuation arg);

  Object deleteAll(Continuation arg);

  Object insert(SyncRecord record, Continuation arg);

  Object insertAll(List syncRecords, Continuation arg);
}
