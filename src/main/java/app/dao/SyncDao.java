package app.dao;

import java.util.List;

import app.medication.entity.SourceType;
import app.medication.entity.SyncRecord;

/**
 * Every method returns Object and takes a trailing pk.d_2 argument.
 */
public interface SyncDao {
  Object getUnsyncedBySourceType(SourceType type, pk.d_2 arg);

  Object deleteBySourceIdentifiers(List ids, pk.d_2 arg);

  Object deleteAll(pk.d_2 arg);

  Object insert(SyncRecord record, pk.d_2 arg);

  Object insertAll(List syncRecords, pk.d_2 arg);
}
