/*
 * One line of the console log: the message text and the level it was logged at, which picks the
 * colour the console draws it in.
 */
package net.minecraft.client.console;

import org.jetbrains.annotations.NotNull;

public class LogMessage {
    public enum Level {
        ERROR,
        WARN,
        INFO,
        DEBUG,
        TRACE
    }

    private final @NotNull String message;
    private final @NotNull Level level;

    public LogMessage(final @NotNull String message, final @NotNull Level level) {
        this.message = message;
        this.level = level;
    }

    public @NotNull String getMessage() {
        return this.message;
    }

    public @NotNull Level getLevel() {
        return this.level;
    }
}
