/*
 * Converts between the React Native bridge's map types and the chat library's request and result
 * models, and keeps no state of its own. The parse methods read a ReadableMap sent from JavaScript
 * into a request object. They throw IllegalArgumentException when a required string is absent. The
 * ToMap methods go the other way. Single results become flat WritableMaps. List results run each
 * item through its single-item mapper and then toWritableArray, giving a map that holds one items
 * array. Each event wrapper nests one mapped object under a single key.
 */
package app.bridge;

import com.renvarex.lemonapp.core.chat.models.requests.GetChannelNotificationsRequest;
import com.renvarex.lemonapp.core.chat.models.requests.GetConversationInformation;
import com.renvarex.lemonapp.core.chat.models.requests.GetConversationMessagesRequest;
import com.renvarex.lemonapp.core.chat.models.requests.GetNotificationsRequest;
import com.renvarex.lemonapp.core.chat.models.requests.SendMessageRequest;
import com.renvarex.lemonapp.core.chat.models.results.ChannelResult;
import com.renvarex.lemonapp.core.chat.models.results.ConversationResult;
import com.renvarex.lemonapp.core.chat.models.results.EventResult;
import com.renvarex.lemonapp.core.chat.models.results.GetChannelsResult;
import com.renvarex.lemonapp.core.chat.models.results.GetConversationMessagesResult;
import com.renvarex.lemonapp.core.chat.models.results.GetConversationsResult;
import com.renvarex.lemonapp.core.chat.models.results.GetNotificationsResult;
import com.renvarex.lemonapp.core.chat.models.results.MessageResult;
import com.renvarex.lemonapp.core.chat.models.results.NotificationResult;
import com.renvarex.lemonapp.core.chat.models.results.SendMessageResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.notifications.NotificationData;

import models.AppEventWrapper;
import models.ChannelEventWrapper;
import models.ConversationEventWrapper;
import models.MessageEventWrapper;
import models.NotificationEventWrapper;
import models.StateEventWrapper;

public abstract class ChatBridgeMapper {
    /**
     * Wraps getInt so that any exception the read throws is swallowed and turned into null, which
     * is how optional numeric fields are read. A value that reads successfully is boxed as it is,
     * so zero stays 0 rather than becoming null.
     */
    public static final Integer getIntOrNull(ReadableMap readableMap, String key) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            return Integer.valueOf(readableMap.getInt(key));
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * lastOrder is optional through getIntOrNull, but limit uses plain getInt, so a failure
     * reading it propagates. Both numbers are read before channelId is checked, so a bad limit
     * throws before the channelId error can be reached.
     */
    public static final GetChannelNotificationsRequest parseChannelNotificationsRequest(ReadableMap readableMap) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        Integer lastOrder = getIntOrNull(readableMap, "lastOrder");
        int limit = readableMap.getInt("limit");
        String channelId = readableMap.getString("channelId");
        if (channelId != null) {
            return new GetChannelNotificationsRequest(channelId, lastOrder, limit);
        }
        throw new IllegalArgumentException("channelId is required");
    }

    /**
     * Only conversationId is read; a null result from getString becomes an
     * IllegalArgumentException rather than being passed into the request.
     */
    public static final GetConversationInformation parseConversationInformationRequest(ReadableMap readableMap) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        String conversationId = readableMap.getString("conversationId");
        if (conversationId != null) {
            return new GetConversationInformation(conversationId);
        }
        throw new IllegalArgumentException("conversationId is required");
    }

    public static final GetConversationMessagesRequest parseConversationMessagesRequest(ReadableMap readableMap) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        Integer lastMessageId = null;
        // lastMessageId stays null when the map reports the entry as null. Otherwise getInt is
        // called, and unlike getIntOrNull, any failure from it is not caught.
        if (!readableMap.isNull("lastMessageId")) {
            lastMessageId = Integer.valueOf(readableMap.getInt("lastMessageId"));
        }
        String conversationId = readableMap.getString("conversationId");
        if (conversationId != null) {
            // Here limit is read only after conversationId has been confirmed, so an absent
            // conversationId is reported first.
            int limit = readableMap.getInt("limit");
            return new GetConversationMessagesRequest(conversationId, lastMessageId, limit);
        }
        throw new IllegalArgumentException("Text is required");
    }

    public static final GetNotificationsRequest parseNotificationsRequest(ReadableMap readableMap) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        // Only limit is taken from the map, and the first constructor argument is always null
        // here, so no other field sent from JavaScript reaches the request.
        return new GetNotificationsRequest(null, readableMap.getInt("limit"));
    }

    /**
     * Copies already-built maps into a new WritableArray in list order, and an empty list gives an
     * empty array. The raw list is cast to List<WritableMap>, so any element of another type fails
     * with ClassCastException during the loop.
     */
    public static final WritableArray toWritableArray(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        WritableArray array = Arguments.createArray();
        for (WritableMap map : (List<WritableMap>) list) {
            array.pushMap(map);
        }
        Intrinsics.checkNotNull(array);
        return array;
    }

    public static final WritableMap channelToMap(ChannelResult channelResult) {
        Intrinsics.checkNotNullParameter(channelResult, "<this>");
        WritableMap map = Arguments.createMap();
        map.putString("id", channelResult.getId());
        map.putString("title", channelResult.getTitle());
        map.putString("description", channelResult.getDescription());
        map.putString("createdAt", channelResult.getCreatedAt());
        NotificationResult latestNotification = channelResult.getLatestNotification();
        // A channel without a latest notification still gets the key, set to null. A channel with
        // one gets it nested in the same shape that notificationToMap produces.
        map.putMap("latestNotification", latestNotification != null ? notificationToMap(latestNotification) : null);
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap conversationToMap(ConversationResult conversationResult) {
        Intrinsics.checkNotNullParameter(conversationResult, "<this>");
        WritableMap map = Arguments.createMap();
        map.putString("id", conversationResult.getId());
        map.putString("type", conversationResult.getType());
        map.putString("createdAt", conversationResult.getCreatedAt());
        // The key is spelled updateAt, matching the getter, so JavaScript must read that exact
        // name.
        map.putString("updateAt", conversationResult.getUpdateAt());
        map.putString("title", conversationResult.getTitle());
        map.putString("avatar", conversationResult.getAvatar());
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap eventToMap(EventResult eventResult) {
        Intrinsics.checkNotNullParameter(eventResult, "<this>");
        WritableMap map = Arguments.createMap();
        // customType is a nullable Number and intValue narrows it, so for example a Double of 3.9
        // is written as 3.
        Number customType = eventResult.getCustomType();
        // unit only records whether the int branch ran. When it is still null, the key is written
        // as an explicit null, so JavaScript always sees a customType key.
        Unit unit = null;
        if (customType != null) {
            map.putInt("customType", customType.intValue());
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            map.putNull("customType");
        }
        map.putString("reserved", eventResult.getReserved());
        map.putString("type", eventResult.getType());
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap channelsToMap(GetChannelsResult getChannelsResult) {
        Intrinsics.checkNotNullParameter(getChannelsResult, "<this>");
        WritableMap map = Arguments.createMap();
        Iterable<ChannelResult> items = getChannelsResult.getItems();
        // The list is presized to the item count when items is a Collection, or to 10 otherwise.
        // The size is only a capacity hint and does not limit how many items are added.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ChannelResult channel : items) {
            arrayList.add(channelToMap(channel));
        }
        // The mapped items are wrapped under the single key items. The other list mappers below
        // produce the same {items: [...]} shape, each with its own item mapper.
        map.putArray("items", toWritableArray((List) arrayList));
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap conversationMessagesToMap(GetConversationMessagesResult getConversationMessagesResult) {
        Intrinsics.checkNotNullParameter(getConversationMessagesResult, "<this>");
        WritableMap map = Arguments.createMap();
        Iterable<MessageResult> items = getConversationMessagesResult.getItems();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (MessageResult message : items) {
            // Each message goes through messageToMap in the order the result yields them, so the
            // array keeps that order.
            arrayList.add(messageToMap(message));
        }
        map.putArray("items", toWritableArray((List) arrayList));
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap conversationsToMap(GetConversationsResult getConversationsResult) {
        Intrinsics.checkNotNullParameter(getConversationsResult, "<this>");
        WritableMap map = Arguments.createMap();
        Iterable<ConversationResult> items = getConversationsResult.getItems();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ConversationResult conversation : items) {
            arrayList.add(conversationToMap(conversation));
        }
        map.putArray("items", toWritableArray((List) arrayList));
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap notificationsToMap(GetNotificationsResult getNotificationsResult) {
        Intrinsics.checkNotNullParameter(getNotificationsResult, "<this>");
        WritableMap map = Arguments.createMap();
        Iterable<NotificationResult> items = getNotificationsResult.getItems();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (NotificationResult notification : items) {
            arrayList.add(notificationToMap(notification));
        }
        map.putArray("items", toWritableArray((List) arrayList));
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    /**
     * id and customType are written with putInt and isEdited with putBoolean, so those keys always
     * hold values. The string fields are copied exactly as the getters return them.
     */
    public static final WritableMap messageToMap(MessageResult messageResult) {
        Intrinsics.checkNotNullParameter(messageResult, "<this>");
        WritableMap map = Arguments.createMap();
        map.putInt("id", messageResult.getId());
        map.putString("content", messageResult.getContent());
        map.putInt("customType", messageResult.getCustomType());
        map.putString("conversationId", messageResult.getConversationId());
        map.putString("type", messageResult.getType());
        map.putString("createdAt", messageResult.getCreatedAt());
        map.putBoolean("isEdited", messageResult.isEdited());
        map.putString("senderId", messageResult.getSenderId());
        map.putString("lastEditedAt", messageResult.getLastEditedAt());
        map.putString("reserved", messageResult.getReserved());
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    /**
     * Shared shape for a notification: channelToMap nests it as latestNotification,
     * notificationsToMap puts it in items, and notificationEventToMap wraps it under notification.
     */
    public static final WritableMap notificationToMap(NotificationResult notificationResult) {
        Intrinsics.checkNotNullParameter(notificationResult, "<this>");
        WritableMap map = Arguments.createMap();
        map.putString("channelId", notificationResult.getChannelId());
        map.putInt("notificationId", notificationResult.getNotificationId());
        map.putString("title", notificationResult.getTitle());
        map.putString("content", notificationResult.getContent());
        map.putString("createdAt", notificationResult.getCreatedAt());
        map.putString("channelTitle", notificationResult.getChannelTitle());
        map.putString("type", notificationResult.getType());
        map.putString("reserved", notificationResult.getReserved());
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap sendMessageResultToMap(SendMessageResult sendMessageResult) {
        Intrinsics.checkNotNullParameter(sendMessageResult, "<this>");
        WritableMap map = Arguments.createMap();
        map.putInt("id", sendMessageResult.getId());
        map.putString("createdAt", sendMessageResult.getCreatedAt());
        // The sent message is nested in full through messageToMap, so this id and createdAt appear
        // beside the message's own id and createdAt.
        map.putMap("message", messageToMap(sendMessageResult.getMessage()));
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap notificationDataToMap(NotificationData notificationData) {
        Intrinsics.checkNotNullParameter(notificationData, "<this>");
        WritableMap map = Arguments.createMap();
        map.putString("type", notificationData.getType());
        // Both strings are copied as given, with no check on either value.
        map.putString("value", notificationData.getValue());
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap appEventToMap(AppEventWrapper appEventWrapper) {
        Intrinsics.checkNotNullParameter(appEventWrapper, "<this>");
        WritableMap map = Arguments.createMap();
        // Each event-wrapper mapper below follows this pattern: one key holds the nested map of
        // the wrapped object, so JavaScript reads the payload one level down.
        map.putMap("appEvent", eventToMap(appEventWrapper.getAppEvent()));
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap messageEventToMap(MessageEventWrapper messageEventWrapper) {
        Intrinsics.checkNotNullParameter(messageEventWrapper, "<this>");
        WritableMap map = Arguments.createMap();
        map.putMap("message", messageToMap(messageEventWrapper.getMessage()));
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap channelEventToMap(ChannelEventWrapper channelEventWrapper) {
        Intrinsics.checkNotNullParameter(channelEventWrapper, "<this>");
        WritableMap map = Arguments.createMap();
        map.putMap("channel", channelToMap(channelEventWrapper.getChannel()));
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap conversationEventToMap(ConversationEventWrapper conversationEventWrapper) {
        Intrinsics.checkNotNullParameter(conversationEventWrapper, "<this>");
        WritableMap map = Arguments.createMap();
        map.putMap("conversation", conversationToMap(conversationEventWrapper.getConversation()));
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap notificationEventToMap(NotificationEventWrapper notificationEventWrapper) {
        Intrinsics.checkNotNullParameter(notificationEventWrapper, "<this>");
        WritableMap map = Arguments.createMap();
        map.putMap("notification", notificationToMap(notificationEventWrapper.getNotification()));
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    public static final WritableMap stateEventToMap(StateEventWrapper stateEventWrapper) {
        Intrinsics.checkNotNullParameter(stateEventWrapper, "<this>");
        WritableMap map = Arguments.createMap();
        // The state is sent as its toString text rather than as a structured value, and a null
        // state would throw a NullPointerException here.
        map.putString("state", stateEventWrapper.getState().toString());
        Intrinsics.checkNotNullExpressionValue(map, "apply(...)");
        return map;
    }

    /**
     * Requires content, conversationId and type, checked in that order, so when several are absent
     * only the first one's error is thrown.
     */
    public static final SendMessageRequest parseSendMessageRequest(ReadableMap readableMap) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        String content = readableMap.getString("content");
        if (content != null) {
            String conversationId = readableMap.getString("conversationId");
            if (conversationId != null) {
                // customType is read with plain getInt and has no null fallback, so a failure here
                // propagates before type is checked.
                int customType = readableMap.getInt("customType");
                String type = readableMap.getString("type");
                if (type != null) {
                    // reserved is the only optional field: whatever getString returns, including
                    // null, is passed straight into the request.
                    return new SendMessageRequest(content, conversationId, customType, type, readableMap.getString("reserved"));
                }
                throw new IllegalArgumentException("Type is required");
            }
            throw new IllegalArgumentException("ConversationId is required");
        }
        throw new IllegalArgumentException("Content is required");
    }
}
