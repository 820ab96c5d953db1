/*
 * The log that the console shows. Every message appended is kept in the queue, oldest first, and
 * handed to each registered callback, so an open console can follow new lines as they arrive.
 */
package net.minecraft.client.console;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public final class LogMessageReceiver {
    private static final @NotNull List<@NotNull LogMessage> QUEUE = new ArrayList<>();
    private static final @NotNull List<@NotNull Consumer<@NotNull LogMessage>> CALLBACKS = new ArrayList<>();

    private LogMessageReceiver() {
    }

    public static @NotNull List<@NotNull LogMessage> getQueue() {
        return Collections.unmodifiableList(QUEUE);
    }

    public static void addCallback(final @NotNull Consumer<@NotNull LogMessage> callback) {
        CALLBACKS.add(callback);
    }

    public static void append(final @NotNull String message) {
        final @NotNull LogMessage logMessage = new LogMessage(message, LogMessage.Level.INFO);
        QUEUE.add(logMessage);
        for (final @NotNull Consumer<@NotNull LogMessage> callback : CALLBACKS) {
            callback.accept(logMessage);
        }
    }
}
