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

/**
 * Converts between React Native bridge maps and chat request and result models. The map key names
 * are what the JS side reads, so renaming one breaks it. Parsers throw IllegalArgumentException
 * when a required string is null.
 */
public abstract class ChatBridgeMapper {
    /**
     * Any failure, whether a missing key, a null or a wrong type, becomes null, so a bad value
     * looks the same as an absent one.
     */
    public static final Integer getIntOrNull(ReadableMap readableMap, String s) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        Intrinsics.checkNotNullParameter(s, "s");
        try {
            return Integer.valueOf(readableMap.getInt(s));
        } catch (Exception unused) {
            return null;
        }
    }

    public static final GetChannelNotificationsRequest parseChannelNotificationsRequest(ReadableMap readableMap) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        Integer intOrNull = getIntOrNull(readableMap, "lastOrder");
        // limit has no guard: a missing or non-numeric value throws from the bridge itself, not
        // IllegalArgumentException.
        int i = readableMap.getInt("limit");
        String string = readableMap.getString("channelId");
        if (string != null) {
            // Argument order is channelId, the optional lastOrder cursor, then limit.
            return new GetChannelNotificationsRequest(string, intOrNull, i);
        }
        throw new IllegalArgumentException("channelId is required");
    }

    public static final GetConversationInformation parseConversationInformationRequest(ReadableMap readableMap) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        String string = readableMap.getString("conversationId");
        if (string != null) {
            return new GetConversationInformation(string);
        }
        throw new IllegalArgumentException("conversationId is required");
    }

    public static final GetConversationMessagesRequest parseConversationMessagesRequest(ReadableMap readableMap) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        Integer num = null;
        // An explicit null means no cursor; any other value goes through getInt and throws if it
        // is not a number, unlike getIntOrNull.
        if (!readableMap.isNull("lastMessageId")) {
            num = Integer.valueOf(readableMap.getInt("lastMessageId"));
        }
        String string = readableMap.getString("conversationId");
        if (string != null) {
            // limit is only read after conversationId has passed the null check.
            int i = readableMap.getInt("limit");
            return new GetConversationMessagesRequest(string, num, i);
        }
        throw new IllegalArgumentException("Text is required");
    }

    public static final GetNotificationsRequest parseNotificationsRequest(ReadableMap readableMap) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        // This request never carries a cursor; only limit comes from the map.
        return new GetNotificationsRequest((Integer) null, readableMap.getInt("limit"));
    }

    /**
     * The list is cast without checks, so a non-WritableMap element fails with ClassCastException
     * while iterating. An empty list yields an empty array, and order is kept.
     */
    public static final WritableArray toWritableArray(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        WritableArray createArray = Arguments.createArray();
        for (WritableMap pushMap : (List<WritableMap>) list) {
            createArray.pushMap(pushMap);
        }
        Intrinsics.checkNotNull(createArray);
        return createArray;
    }

    public static final WritableMap channelToMap(ChannelResult channelResult) {
        Intrinsics.checkNotNullParameter(channelResult, "<this>");
        WritableMap createMap = Arguments.createMap();
        createMap.putString("id", channelResult.getId());
        createMap.putString("title", channelResult.getTitle());
        createMap.putString("description", channelResult.getDescription());
        createMap.putString("createdAt", channelResult.getCreatedAt());
        NotificationResult latestNotification = channelResult.getLatestNotification();
        // A missing latest notification is written as an explicit null, so JS always sees the key.
        createMap.putMap("latestNotification", latestNotification != null ? notificationToMap(latestNotification) : null);
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap conversationToMap(ConversationResult conversationResult) {
        Intrinsics.checkNotNullParameter(conversationResult, "<this>");
        WritableMap createMap = Arguments.createMap();
        createMap.putString("id", conversationResult.getId());
        createMap.putString("type", conversationResult.getType());
        createMap.putString("createdAt", conversationResult.getCreatedAt());
        createMap.putString("updateAt", conversationResult.getUpdateAt());
        createMap.putString("title", conversationResult.getTitle());
        createMap.putString("avatar", conversationResult.getAvatar());
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap eventToMap(EventResult eventResult) {
        Intrinsics.checkNotNullParameter(eventResult, "<this>");
        WritableMap createMap = Arguments.createMap();
        Number customType = eventResult.getCustomType();
        Unit unit = null;
        // The Number is truncated by intValue, so 2.9 becomes 2. When absent, customType is still
        // written as null rather than left out.
        if (customType != null) {
            createMap.putInt("customType", customType.intValue());
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            createMap.putNull("customType");
        }
        createMap.putString("reserved", eventResult.getReserved());
        createMap.putString("type", eventResult.getType());
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap channelsToMap(GetChannelsResult getChannelsResult) {
        Intrinsics.checkNotNullParameter(getChannelsResult, "<this>");
        WritableMap createMap = Arguments.createMap();
        Iterable<ChannelResult> items = getChannelsResult.getItems();
        // Presized to the item count, or to 10 when items isn't a Collection; output keeps the
        // input order. The other list converters below follow the same pattern.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ChannelResult channelToMap : items) {
            arrayList.add(channelToMap(channelToMap));
        }
        createMap.putArray("items", toWritableArray((List) arrayList));
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap conversationMessagesToMap(GetConversationMessagesResult getConversationMessagesResult) {
        Intrinsics.checkNotNullParameter(getConversationMessagesResult, "<this>");
        WritableMap createMap = Arguments.createMap();
        Iterable<MessageResult> items = getConversationMessagesResult.getItems();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (MessageResult messageToMap : items) {
            arrayList.add(messageToMap(messageToMap));
        }
        createMap.putArray("items", toWritableArray((List) arrayList));
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap conversationsToMap(GetConversationsResult getConversationsResult) {
        Intrinsics.checkNotNullParameter(getConversationsResult, "<this>");
        WritableMap createMap = Arguments.createMap();
        Iterable<ConversationResult> items = getConversationsResult.getItems();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ConversationResult conversationToMap : items) {
            arrayList.add(conversationToMap(conversationToMap));
        }
        createMap.putArray("items", toWritableArray((List) arrayList));
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap notificationsToMap(GetNotificationsResult getNotificationsResult) {
        Intrinsics.checkNotNullParameter(getNotificationsResult, "<this>");
        WritableMap createMap = Arguments.createMap();
        Iterable<NotificationResult> items = getNotificationsResult.getItems();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (NotificationResult notificationToMap : items) {
            arrayList.add(notificationToMap(notificationToMap));
        }
        createMap.putArray("items", toWritableArray((List) arrayList));
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    /**
     * Used for list items, for message events and inside send results, so its keys reach JS along
     * all three paths.
     */
    public static final WritableMap messageToMap(MessageResult messageResult) {
        Intrinsics.checkNotNullParameter(messageResult, "<this>");
        WritableMap createMap = Arguments.createMap();
        // putString writes a null value as an explicit null, so every key is present in the map.
        createMap.putInt("id", messageResult.getId());
        createMap.putString("content", messageResult.getContent());
        createMap.putInt("customType", messageResult.getCustomType());
        createMap.putString("conversationId", messageResult.getConversationId());
        createMap.putString("type", messageResult.getType());
        createMap.putString("createdAt", messageResult.getCreatedAt());
        createMap.putBoolean("isEdited", messageResult.isEdited());
        createMap.putString("senderId", messageResult.getSenderId());
        createMap.putString("lastEditedAt", messageResult.getLastEditedAt());
        createMap.putString("reserved", messageResult.getReserved());
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    /**
     * Shared by channelToMap for latestNotification and by notificationEventToMap, so a key change
     * here shows up in both.
     */
    public static final WritableMap notificationToMap(NotificationResult notificationResult) {
        Intrinsics.checkNotNullParameter(notificationResult, "<this>");
        WritableMap createMap = Arguments.createMap();
        createMap.putString("channelId", notificationResult.getChannelId());
        createMap.putInt("notificationId", notificationResult.getNotificationId());
        createMap.putString("title", notificationResult.getTitle());
        createMap.putString("content", notificationResult.getContent());
        createMap.putString("createdAt", notificationResult.getCreatedAt());
        createMap.putString("channelTitle", notificationResult.getChannelTitle());
        createMap.putString("type", notificationResult.getType());
        createMap.putString("reserved", notificationResult.getReserved());
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap sendMessageResultToMap(SendMessageResult sendMessageResult) {
        Intrinsics.checkNotNullParameter(sendMessageResult, "<this>");
        WritableMap createMap = Arguments.createMap();
        createMap.putInt("id", sendMessageResult.getId());
        createMap.putString("createdAt", sendMessageResult.getCreatedAt());
        // Embeds the full message map under "message", alongside id and createdAt at the top
        // level.
        createMap.putMap("message", messageToMap(sendMessageResult.getMessage()));
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap typedValueToMap(NotificationData notificationData) {
        Intrinsics.checkNotNullParameter(notificationData, "<this>");
        WritableMap createMap = Arguments.createMap();
        createMap.putString("type", notificationData.getType());
        createMap.putString("value", notificationData.getValue());
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    /**
     * Each event wrapper converter nests its single payload under one key; JS must read that key
     * to reach the data.
     */
    public static final WritableMap appEventToMap(AppEventWrapper appEventWrapper) {
        Intrinsics.checkNotNullParameter(appEventWrapper, "<this>");
        WritableMap createMap = Arguments.createMap();
        createMap.putMap("appEvent", eventToMap(appEventWrapper.getAppEvent()));
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap messageEventToMap(MessageEventWrapper messageEventWrapper) {
        Intrinsics.checkNotNullParameter(messageEventWrapper, "<this>");
        WritableMap createMap = Arguments.createMap();
        createMap.putMap("message", messageToMap(messageEventWrapper.getMessage()));
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap channelEventToMap(ChannelEventWrapper channelEventWrapper) {
        Intrinsics.checkNotNullParameter(channelEventWrapper, "<this>");
        WritableMap createMap = Arguments.createMap();
        createMap.putMap("channel", channelToMap(channelEventWrapper.getChannel()));
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap conversationEventToMap(ConversationEventWrapper conversationEventWrapper) {
        Intrinsics.checkNotNullParameter(conversationEventWrapper, "<this>");
        WritableMap createMap = Arguments.createMap();
        createMap.putMap("conversation", conversationToMap(conversationEventWrapper.getConversation()));
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap notificationEventToMap(NotificationEventWrapper notificationEventWrapper) {
        Intrinsics.checkNotNullParameter(notificationEventWrapper, "<this>");
        WritableMap createMap = Arguments.createMap();
        createMap.putMap("notification", notificationToMap(notificationEventWrapper.getNotification()));
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final WritableMap stateEventToMap(StateEventWrapper stateEventWrapper) {
        Intrinsics.checkNotNullParameter(stateEventWrapper, "<this>");
        WritableMap createMap = Arguments.createMap();
        // The state goes out as its toString text, so JS compares against those strings; changing
        // that text changes what JS receives.
        createMap.putString("state", stateEventWrapper.getState().toString());
        Intrinsics.checkNotNullExpressionValue(createMap, "apply(...)");
        return createMap;
    }

    public static final SendMessageRequest parseSendMessageRequest(ReadableMap readableMap) {
        Intrinsics.checkNotNullParameter(readableMap, "<this>");
        // Fields are checked in the order content, conversationId, type; only the first null one
        // is reported.
        String string = readableMap.getString("content");
        if (string != null) {
            String string2 = readableMap.getString("conversationId");
            if (string2 != null) {
                // customType is required and read without a guard, so a missing value throws from
                // the bridge.
                int i = readableMap.getInt("customType");
                String string3 = readableMap.getString("type");
                if (string3 != null) {
                    // reserved is optional and passed on as it is, possibly null.
                    return new SendMessageRequest(string, string2, i, string3, readableMap.getString("reserved"));
                }
                throw new IllegalArgumentException("Type is required");
            }
            throw new IllegalArgumentException("ConversationId is required");
        }
        throw new IllegalArgumentException("Content is required");
    }
}
