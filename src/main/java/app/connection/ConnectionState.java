/*
 * Lists the two connection states, plus a Kotlin entries list built from values().
 */
package app.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 表示连接的状态
 */
public enum ConnectionState {
    /**
     * 表示尝试连接的新连接已建立
     */
    Connected,
    /**
     * 表示已建立的连接已断开
     */
    Disconnected;

    private static final EnumEntries<ConnectionState> byCode = EnumEntriesKt.enumEntries(values());
}
