// Part of the React Native stand-in (host program not loadable on the JVM): the event emitter, recording what is emitted.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.Arguments;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Records every emitted event, in order, from any thread, and hands each on to the listeners added
 * (on the emitting thread), standing in for JavaScript's listeners.
 */
public final class RecordingDeviceEventEmitter implements DeviceEventManagerModule.RCTDeviceEventEmitter {
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private final List<BiConsumer<String, Object>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void emit(String eventName, Object data) {
        events.add(new Event(eventName, data));
        for (BiConsumer<String, Object> listener : listeners) {
            listener.accept(eventName, data);
        }
    }

    /** A copy of the events emitted so far, oldest first. */
    public List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    /** Called with (eventName, data) for every later emit. */
    public void addListener(BiConsumer<String, Object> listener) {
        listeners.add(listener);
    }

    /** One emitted event. */
    public static final class Event {
        private final String name;
        private final Object data;

        public Event(String name, Object data) {
            this.name = name;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public Object getData() {
            return data;
        }

        /** "name <json of data>". */
        @Override
        public String toString() {
            return name + " " + Arguments.toJson(data);
        }
    }
}
