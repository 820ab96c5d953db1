/*
 * Stand-in for the host game's text editor: keeps a cursor into an ITextField's text and applies
 * typed chars and editing keys to it.
 */
package net.minecraft.client.gui.text;

import org.lwjgl.input.Keyboard;

public class TextFieldEditor {
    private final ITextField field;
    private final boolean multiline;
    private int cursor = 0;

    public TextFieldEditor(final ITextField field, final boolean multiline) {
        this.field = field;
        this.multiline = multiline;
    }

    public void handleInput(final int key, final char c) {
        final String text = this.field.getText();
        final int at = Math.min(this.cursor, text.length());
        switch (key) {
            case Keyboard.KEY_RETURN -> {
                if (this.multiline) this.insert(text, at, '\n');
            }
            case Keyboard.KEY_BACK -> {
                if (at > 0) this.replace(text.substring(0, at - 1) + text.substring(at), at - 1);
            }
            case Keyboard.KEY_DELETE -> {
                if (at < text.length()) this.replace(text.substring(0, at) + text.substring(at + 1), at);
            }
            case Keyboard.KEY_LEFT -> this.setCursor(at - 1);
            case Keyboard.KEY_RIGHT -> this.setCursor(at + 1);
            case Keyboard.KEY_HOME -> this.setCursor(0);
            case Keyboard.KEY_END -> this.setCursor(text.length());
            default -> {
                if (c >= ' ' && c != 127) this.insert(text, at, c);
            }
        }
    }

    public void setText(final String text) {
        this.replace(text, text.length());
    }

    public int getCursor() {
        return this.cursor;
    }

    public void setCursor(final int cursor) {
        this.cursor = Math.max(0, Math.min(cursor, this.field.getText().length()));
    }

    private void insert(final String text, final int at, final char c) {
        if (text.length() >= this.field.maxLength()) return;
        this.replace(text.substring(0, at) + c + text.substring(at), at + 1);
    }

    private void replace(final String text, final int cursor) {
        this.field.setText(text);
        this.cursor = cursor;
    }
}
