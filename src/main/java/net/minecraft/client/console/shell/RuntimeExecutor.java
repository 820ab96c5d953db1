/*
 * Runs the console's Java source inside the running game's JVM through JShell's local execution
 * engine, with the game's class path added so a snippet can reach the game's classes. State is
 * kept from one call to the next. The source is cut into complete snippets and each is evaluated
 * in turn; the text returned holds each value, compile error or thrown exception, one per line.
 */
package net.minecraft.client.console.shell;

import java.util.Locale;

import jdk.jshell.Diag;
import jdk.jshell.EvalException;
import jdk.jshell.JShell;
import jdk.jshell.Snippet;
import jdk.jshell.SnippetEvent;
import jdk.jshell.SourceCodeAnalysis;

import org.jetbrains.annotations.NotNull;

public class RuntimeExecutor {
    private final @NotNull JShell shell;

    public RuntimeExecutor() {
        this.shell = JShell.builder().executionEngine("local").build();
        this.shell.addToClasspath(System.getProperty("java.class.path"));
    }

    public @NotNull String runCode(final @NotNull String code) {
        final @NotNull StringBuilder out = new StringBuilder();
        @NotNull String remaining = code;
        while (!remaining.isBlank()) {
            final SourceCodeAnalysis.CompletionInfo info = this.shell.sourceCodeAnalysis().analyzeCompletion(remaining);
            // An unfinished snippet is evaluated as it stands, so its compile error is reported.
            final boolean complete = info.completeness().isComplete();
            final @NotNull String source = complete ? info.source() : remaining;
            remaining = complete ? info.remaining() : "";
            for (final @NotNull SnippetEvent event : this.shell.eval(source)) {
                this.describe(event, out);
            }
        }
        return out.toString().stripTrailing();
    }

    private void describe(final @NotNull SnippetEvent event, final @NotNull StringBuilder out) {
        if (event.causeSnippet() != null) return;
        if (event.status() == Snippet.Status.REJECTED) {
            this.shell.diagnostics(event.snippet()).forEach((final Diag diag) -> out.append("error: ").append(diag.getMessage(Locale.ROOT)).append('\n'));
        } else if (event.exception() instanceof EvalException evalException) {
            out.append(evalException.getExceptionClassName()).append(": ").append(evalException.getMessage()).append('\n');
        } else if (event.exception() != null) {
            out.append(event.exception()).append('\n');
        } else if (event.value() != null) {
            out.append(event.value()).append('\n');
        }
    }
}
