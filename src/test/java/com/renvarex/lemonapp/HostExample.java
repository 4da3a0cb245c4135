/*
 * Runs as a JUnit test under Robolectric so that MainApplication and the app's native modules
 * really exist, and main lets the same test run as a program. run builds a name-to-module map and
 * records every emitted event. A background thread reads the input lines while the test thread
 * keeps idling the main looper. Each line goes to call, which splits it into module, method and
 * JSON values, picks the @ReactMethod by name and by count of non-Promise parameters, converts the
 * values and waits for the promise to settle.
 */
package com.renvarex.lemonapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.RecordingPromise;
import com.facebook.react.modules.core.RecordingDeviceEventEmitter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.startup.InitializationProvider;

/**
 * The part JavaScript plays on a phone, done as plainly as possible: Android (Robolectric) creates
 * MainApplication from the manifest, this takes the packages from its React Native host, creates
 * their native modules on a ReactApplicationContext, and runs calls given as text lines
 * ({@code Module.method <JSON argument> ...}, the promise left out) from the file named by the
 * system property {@code calls}, or from standard input. Each promise's outcome and each event the
 * modules emit is printed. A line {@code await <text>} waits, as JavaScript waits for an event, until
 * an event printed since the start contains that text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class HostExample {
    public static void main(String[] args) {
        // Going through JUnitCore gives run the Robolectric runner and its sandbox. Calling run
        // directly would skip both.
        Result result = JUnitCore.runClasses(HostExample.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The app's own threads (scheduler, connection) keep running, as on a phone: end the process here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at start; Robolectric leaves that to the caller.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.renvarex.lemonapp.androidx-startup");
        ReactApplicationContext context = new ReactApplicationContext(application);
        Map<String, NativeModule> modules = new HashMap<>();
        for (ReactPackage reactPackage : ((ReactApplication) application).getReactNativeHost().getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                // Keyed by getName(), so a later module with the same name replaces an earlier
                // one.
                modules.put(module.getName(), module);
            }
        }
        System.out.println("modules: " + modules.keySet());
        List<String> events = new CopyOnWriteArrayList<>();
        // The copy-on-write list lets the await check iterate over events while the listener
        // appends from another thread.
        context.getEventEmitter().addListener((name, data) -> {
            // Each event is formatted with RecordingDeviceEventEmitter.Event's toString, which is
            // the text that await lines are matched against.
            String event = new RecordingDeviceEventEmitter.Event(name, data).toString();
            events.add(event);
            System.out.println("  event " + event);
        });

        // Lines are read on a thread of their own, so that the main looper keeps running, as on a
        // phone, while the next line is awaited: events are printed when they happen.
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            // An unset or empty calls property means standard input.
            String calls = System.getProperty("calls");
            try (BufferedReader in = new BufferedReader(calls == null || calls.isEmpty()
                    ? new InputStreamReader(System.in) : new FileReader(calls))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) lines.add(line);
            } catch (Exception e) {
                System.out.println("  error " + e);
            } finally {
                // Added in finally, so the loop below also ends when reading fails.
                lines.add(END_OF_INPUT);
            }
        });
        // A daemon thread does not keep the JVM alive while it is still blocked reading standard
        // input.
        reader.setDaemon(true);
        reader.start();
        for (String line = nextLine(lines); line != END_OF_INPUT; line = nextLine(lines)) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.startsWith("await ")) {
                String text = line.substring("await ".length()).trim();
                // The match runs over every event since the start, so an event printed before the
                // await line also satisfies it. Two awaits for the same text both pass after a
                // single event.
                if (!runLooperUntil(() -> events.stream().anyMatch(event -> event.contains(text)))) {
                    System.out.println("  gave up waiting after 30 s");
                }
                continue;
            }
            try {
                System.out.println("  " + call(modules, line));
            } catch (Exception e) {
                System.out.println("  error " + e);
            }
        }
    }

    /** Marks the end of the lines; compared by identity, so no line read can be taken for it. */
    private static final String END_OF_INPUT = new String("end of input");

    private static String nextLine(BlockingQueue<String> lines) throws InterruptedException {
        String line;
        // Polls in 10 ms slices and idles the main looper in between, so posted work and events
        // keep flowing while the next line is awaited.
        while ((line = lines.poll(10, TimeUnit.MILLISECONDS)) == null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return line;
    }

    /** Keeps the main looper running until {@code done} holds, for 30 s at most; whether it came to hold. */
    private static boolean runLooperUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. The condition is checked before each idle, so one that
        // already holds returns at once without idling.
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30);
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() >= deadline) return false;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return true;
    }

    private static RecordingPromise call(Map<String, NativeModule> modules, String line) throws Exception {
        // Example: Mod.get 3 {"a":1} gives target Mod.get, module Mod, method get and value text 3
        // {"a":1}. A target without a dot throws from substring, which run prints as an error.
        int space = line.indexOf(' ');
        String target = space < 0 ? line : line.substring(0, space);
        int dot = target.indexOf('.');
        NativeModule module = modules.get(target.substring(0, dot));
        if (module == null) throw new IllegalArgumentException("no module " + target.substring(0, dot));
        List<Object> values = parseArguments(space < 0 ? "" : line.substring(space + 1));
        Method method = findMethod(module, target.substring(dot + 1), values.size());

        Class<?>[] types = method.getParameterTypes();
        Object[] arguments = new Object[types.length];
        RecordingPromise promise = new RecordingPromise();
        // i walks the parameters and v the parsed values, and v moves only for non-Promise
        // parameters. For (int, Promise) with values [3], the arguments become [3, promise].
        for (int i = 0, v = 0; i < types.length; i++) {
            arguments[i] = types[i] == Promise.class ? promise : convert(values.get(v++), types[i]);
        }
        method.invoke(module, arguments);
        // A method without a trailing Promise never settles this promise itself. It is resolved
        // with null here so the wait below ends at once.
        if (types.length == 0 || types[types.length - 1] != Promise.class) {
            promise.resolve(null);
        }
        // Modules settle on other threads and on the main looper, which the example keeps running.
        runLooperUntil(promise::isSettled);
        // One more idle runs main-looper work posted while settling, so such events print before
        // the outcome.
        shadowOf(Looper.getMainLooper()).idle();
        // If the promise did not settle within 30 s, it is returned unsettled and printed as it
        // stands.
        return promise;
    }

    private static Method findMethod(NativeModule module, String name, int valueCount) {
        // getMethods lists public methods, inherited ones included. The first @ReactMethod with a
        // matching name and count wins, so overloads are told apart only by how many non-Promise
        // parameters they take.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                int promises = 0;
                for (Class<?> type : method.getParameterTypes()) if (type == Promise.class) promises++;
                if (method.getParameterCount() - promises == valueCount) return method;
            }
        }
        throw new IllegalArgumentException("no method " + name + " taking " + valueCount + " arguments");
    }

    private static List<Object> parseArguments(String text) throws Exception {
        List<Object> values = new ArrayList<>();
        // Blank text gives no values, so a bare Module.method line calls a method that takes
        // nothing but, at most, a Promise.
        if (text.isBlank()) return values;
        JsonReader reader = new JsonReader(new StringReader(text));
        // Lenient mode lets several top-level JSON values follow each other in one string. For
        // example, 3 true {"a":1} yields three values.
        reader.setLenient(true);
        Gson gson = new Gson();
        while (reader.peek() != JsonToken.END_DOCUMENT) {
            // Gson reading into Object gives Double for every number, maps for objects and lists
            // for arrays. convert then narrows them.
            values.add(gson.fromJson(reader, Object.class));
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Object value, Class<?> type) {
        // Numbers arrive as Double, so int and long parameters are truncated: 2.7 becomes 2.
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == ReadableMap.class) return value == null ? null : JavaOnlyMap.from((Map<String, ?>) value);
        if (type == ReadableArray.class) return value == null ? null : JavaOnlyArray.from((List<?>) value);
        // Strings, booleans and null pass through as parsed. Method.invoke unboxes a Boolean for a
        // boolean parameter.
        return value;
    }
}
