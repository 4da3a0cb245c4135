/*
 * Three sync operations, declared Update, Add, Delete; ordinal() follows that order.
 */
package app.medication.entity;

public enum SyncAction {
   Update,
   Add,
   Delete;
}
