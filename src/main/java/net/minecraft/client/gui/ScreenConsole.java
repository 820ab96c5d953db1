/*
 * Draws a console panel over its parent screen, with a scrolling log area above a multi-line input
 * field and a bottom edge that can be dragged to resize the panel. LogRenderer turns
 * LogMessageReceiver's queue into a shared list of wrapped, colour-prefixed display lines, and
 * registers one callback that appends each new message. InputRenderer edits its text through
 * TextFieldEditor and keeps a syntax-highlighted copy of it. On Enter it echoes the input to the
 * log, runs it through RuntimeExecutor, echoes the result and records the input in history. The
 * static heightLines sets the panel's total height in rows, and the log gets whatever rows the
 * input does not use.
 */
package net.minecraft.client.gui;

import com.codewaves.codehighlight.core.Highlighter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.console.shell.RuntimeExecutor;
import net.minecraft.client.console.syntax.RendererFactory;
import net.minecraft.client.gui.text.ITextField;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.client.render.font.FontMonospace;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.FontRendererDefault;
import net.minecraft.client.render.font.renderhelper.FontHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ScreenConsole extends Screen {
    /**
     * Multiplier applied to the raw mouse-wheel delta before it reaches LogRenderer.scroll, whose
     * clamp bounds the result.
     */
    private static final int LINES_TO_SCROLL = 6;

    /**
     * Holds the wrapped log lines and draws them bottom-up in a fixed-width column, with a scroll
     * thumb on the right edge.
     */
    private static final class LogRenderer extends Gui {
        private static final int SCROLL_INDICATOR_WIDTH = 3;
        private static final int SCROLL_INDICATOR_HEIGHT = 32;
        /**
         * Display lines in order, oldest first, after wrapping. The list is static, so every
         * console screen shares it, and trimWorkedLines caps it at 1000.
         */
        private static final @NotNull List<@NotNull String> WORKED_LINES = new ArrayList<>();
        /**
         * Static, so the receiver callback is added at most once, even though init runs again each
         * time a console screen is initialised.
         */
        private static boolean callbackInitialized = false;
        /**
         * The renderer initialised last, whose font and width the callback wraps new messages
         * with.
         */
        private static @Nullable LogRenderer current = null;
        /**
         * Colour code placed at the start of every display line that comes from a message of that
         * level.
         */
        private final @NotNull Map<LogMessage.@NotNull Level, @NotNull TextFormatting> preludes = new HashMap<>();
        private @Nullable FontRenderer fontRenderer = null;
        private int width = 0;
        /**
         * Number of newest lines hidden below the bottom row; 0 shows the newest line.
         */
        private int scroll = 0;

        public LogRenderer() {
            this.preludes.put(LogMessage.Level.ERROR, TextFormatting.RED);
            this.preludes.put(LogMessage.Level.WARN, TextFormatting.YELLOW);
            this.preludes.put(LogMessage.Level.INFO, TextFormatting.WHITE);
            this.preludes.put(LogMessage.Level.DEBUG, TextFormatting.LIGHT_BLUE);
            this.preludes.put(LogMessage.Level.TRACE, TextFormatting.GRAY);
        }

        public void init(final @NotNull Minecraft mc, final int width) {
            this.width = width;
            this.fontRenderer = new FontRendererDefault(new FontMonospace(mc.textureManager));
            this.fontRenderer.init(mc.texturePackList);
            // The font renderer and width must be set first, because formatString produces nothing
            // while fontRenderer is null and wraps against width.
            initWorkedLines();
            // Buffer captured by the callback and reused for every message; formatString clears it
            // on each call.
            final @NotNull List<@NotNull String> workedLine = new ArrayList<>();
            current = this;
            if (!callbackInitialized) {
                // The callback formats with the font and width of the renderer initialised last.
                LogMessageReceiver.addCallback((message -> {
                    current.formatString(message, workedLine);
                    WORKED_LINES.addAll(workedLine);
                    trimWorkedLines();
                }));
                callbackInitialized = true;
            }
        }

        /**
         * Row i counts up from the bottom. Row i shows WORKED_LINES[size - 1 - (i + scroll)] at y
         * + 12*numLines - 12 - 12*i. For example, with 50 lines and scroll 3, row 0 draws index 46
         * on the bottom row.
         */
        public void render(final int x, final int y, final int numLines) {
            // If the rows outnumber the lines from the current scroll position, scroll resets to
            // the newest line. For example, numLines 10, 12 lines and scroll 5 gives 10 > 7, so
            // scroll becomes 0.
            if (numLines > WORKED_LINES.size() - this.scroll) this.scroll = 0;
            final int lines = Math.min(numLines, WORKED_LINES.size() - this.scroll);
            for (int i = lines - 1; i >= 0; --i) {
                final @NotNull String line = WORKED_LINES.get(WORKED_LINES.size() - 1 - (i + this.scroll));
                if (this.fontRenderer != null) {
                    FontHelper.render(Tessellator.instance, line, x, y + this.getHeight(numLines) - LINE_HEIGHT - (LINE_HEIGHT * i)).setColor(0xFFCFCFCF).call(this.fontRenderer);
                }
            }
            renderScrollIndicator(x, y, numLines);
        }

        public int getHeight(final int numLines) {
            return LINE_HEIGHT * numLines;
        }

        public int getWidth() {
            return this.width;
        }

        /**
         * Positive amounts move toward older lines, and the result is clamped to [0, size -
         * numLines], numLines being the log's rows. For example, 100 lines, 12 rows, scroll 85 and
         * +6 give clamp(91, 0, 88) = 88. Nothing changes when all lines fit.
         */
        public void scroll(final int amount, final int numLines) {
            if (WORKED_LINES.size() <= numLines) return;
            this.scroll = MathHelper.clamp(this.scroll + amount, 0, WORKED_LINES.size() - numLines);
        }

        public void setScroll(final int scroll, final int numLines) {
            this.scroll = MathHelper.clamp(scroll, 0, Math.max(0, WORKED_LINES.size() - numLines));
        }

        /**
         * Draws a 3-pixel-wide, 32-pixel-tall thumb. When the area is no taller than the thumb,
         * the whole strip is filled instead.
         */
        private void renderScrollIndicator(final int x, final int y, final int numLines) {
            if (numLines * LINE_HEIGHT <= SCROLL_INDICATOR_HEIGHT) {
                drawRect(x + this.width - SCROLL_INDICATOR_WIDTH, y, x + this.width, y + numLines * LINE_HEIGHT, 0xFFFFFFFF);
                return;
            }
            // Inverted so that scroll 0 (newest) puts the thumb at the bottom. For example, 10
            // rows give a 120-pixel area, a travel of 88, and a percentage of 0.25 becomes 0.75,
            // so scrollY is 66.
            final float scrollPercentage = 1 - getScrollPercentage(numLines);
            final int scrollRegionHeight = numLines * LINE_HEIGHT - SCROLL_INDICATOR_HEIGHT;
            final int scrollY = (int) (scrollRegionHeight * scrollPercentage);
            drawRect(x + this.width - SCROLL_INDICATOR_WIDTH, y + scrollY, x + this.width, y + scrollY + SCROLL_INDICATOR_HEIGHT, 0xFFFFFFFF);
        }

        /**
         * Fraction of the way from the newest (0) to the oldest (1) scroll position; 0 when every
         * line fits.
         */
        private float getScrollPercentage(final int numLines) {
            if (WORKED_LINES.size() <= numLines) {
                return 0f;
            }
            return MathHelper.clamp((float) this.scroll / (WORKED_LINES.size() - numLines), 0f, 1f);
        }

        /**
         * Rebuilds the whole list from the receiver's queue, so a new width rewraps old messages.
         */
        private void initWorkedLines() {
            WORKED_LINES.clear();
            @NotNull List<@NotNull String> formattedLine = new ArrayList<>();
            for (final @NotNull LogMessage message : LogMessageReceiver.getQueue()) {
                formatString(message, formattedLine);
                WORKED_LINES.addAll(formattedLine);
            }
            trimWorkedLines();
        }

        /**
         * Drops the oldest lines until 1000 remain.
         */
        private void trimWorkedLines() {
            while (WORKED_LINES.size() > 1000) {
                WORKED_LINES.remove(0);
            }
        }

        /**
         * Writes a message into out as display lines. It splits the message on newlines, then
         * wraps each line when the running character width would reach width. Every emitted line
         * starts with the level's colour.
         */
        private void formatString(final @NotNull LogMessage message, final @NotNull List<@NotNull String> out) {
            if (this.fontRenderer == null) {
                return;
            }
            out.clear();
            // CRLF is normalised and tabs become four spaces before splitting. Because split has
            // no limit, trailing empty lines are dropped, so a message ending in a newline adds no
            // blank row.
            final @NotNull String @NotNull [] workedString = message.getMessage().replace("\r\n", "\n").replace("\t", "    ").split("\n");
            final @NotNull TextFormatting currentFormat = this.preludes.getOrDefault(message.getLevel(), TextFormatting.WHITE);
            for (final @NotNull String line : workedString) {
                @NotNull StringBuilder sb = new StringBuilder();
                int lineWidth = 0;
                @NotNull TextFormatting nextFormat = currentFormat;
                for (int i = 0; i < line.length(); ++i) {
                    final char c = line.charAt(i);
                    // The widths of a § code and the character after it are subtracted here and
                    // added back as each is appended, so format codes add no net width. The latest
                    // code seen is kept for continuation lines.
                    if (c == '§' && i + 1 < line.length()) {
                        final @Nullable TextFormatting newFormat = TextFormatting.fromChar(line.charAt(i + 1));
                        if (newFormat != null) nextFormat = newFormat;
                        lineWidth -= this.fontRenderer.charWidth(c) + this.fontRenderer.charWidth(line.charAt(i + 1));
                    }
                    final int cWidth = this.fontRenderer.charWidth(c);
                    // On overflow, the finished part is emitted, and the new segment starts with
                    // the latest format code so wrapped text keeps its colour.
                    if (lineWidth + cWidth >= this.width) {
                        out.add(currentFormat + sb.toString());
                        sb = new StringBuilder();
                        sb.append(nextFormat);
                        lineWidth = 0;
                    }
                    sb.append(line.charAt(i));
                    lineWidth += cWidth;
                }
                out.add(currentFormat + sb.toString());
            }
        }
    }

    /**
     * Multi-line command field. TextFieldEditor edits it through ITextField's getText/setText and
     * keeps the cursor as a flat index into text, which getCursor converts to column and line.
     */
    private static final class InputRenderer extends Gui implements ITextField {
        /**
         * Submitted commands, oldest first, shared by all console screens.
         */
        private static final @NotNull List<@NotNull String> HISTORY = new ArrayList<>();
        private static final @Nullable RuntimeExecutor EXECUTOR = new RuntimeExecutor();
        private @Nullable FontRenderer fontRenderer = null;
        private @NotNull String text = "";
        private @NotNull String highlightedText = "";
        /**
         * The unsubmitted text, saved when history browsing starts and restored when browsing
         * returns past the newest entry.
         */
        private @NotNull String originalText = "";
        /**
         * Incremented each tick; it drives the cursor blink.
         */
        private int cursorCounter = 0;
        private final @NotNull TextFieldEditor editor;
        /**
         * 0 means the user's own text is shown; n means the n-th most recent entry, HISTORY[size -
         * n], is shown.
         */
        private int historyIndex = 0;
        private final Highlighter<String> highlighter = new Highlighter<>(new RendererFactory());

        public InputRenderer() {
            super();
            this.editor = new TextFieldEditor(this, true);
        }

        public void init(final @NotNull Minecraft mc) {
            this.fontRenderer = new FontRendererDefault(new FontMonospace(mc.textureManager));
            this.fontRenderer.init(mc.texturePackList);
        }

        public void tick() {
            this.cursorCounter++;
        }

        public void render(final int x, final int y) {
            if (this.fontRenderer == null) return;
            boolean addedStart = false;
            // The limit -1 keeps trailing empty strings, so a trailing newline shows as an empty
            // row the cursor can sit on. The first row gets the "> " prompt and later rows get two
            // spaces.
            final @NotNull String @NotNull [] splitHighlighted = this.highlightedText.split("\n", -1);
            for (int i = 0; i < splitHighlighted.length; ++i) {
                drawStringNoShadow(this.fontRenderer, (addedStart ? "  " : "> ") + splitHighlighted[i].replace("\n", ""), x, y + i * LINE_HEIGHT, 0xFFE0E0E0);
                addedStart = true;
            }
            final @NotNull String @NotNull [] split = this.text.split("\n", -1);
            // The width of the two-character prompt, which shifts the cursor right of the text
            // start.
            final int offsetWidth = MathHelper.ceil(this.fontRenderer.stringWidthDouble("  "));
            final int[] cursorPos = getCursor();
            final int cursorX;
            if (cursorPos[0] == split[cursorPos[1]].length()) {
                cursorX = MathHelper.ceil(this.fontRenderer.stringWidthDouble(split[cursorPos[1]]));
            } else {
                cursorX = MathHelper.ceil(this.fontRenderer.stringWidthDouble(split[cursorPos[1]].substring(0, cursorPos[0])));
            }
            // With cursorCounter / 6 % 2, ticks 0-5 show a block and ticks 6-11 an underscore.
            // Over the block, the character under the cursor is redrawn in black so it stays
            // readable.
            if (this.cursorCounter / 6 % 2 == 0) {
                drawStringNoShadow(this.fontRenderer, "█", x + offsetWidth + cursorX, y + cursorPos[1] * LINE_HEIGHT, 0xFFFFFFFF);
                if (this.editor.getCursor() < this.text.length() && this.text.charAt(this.editor.getCursor()) != '\n')
                    drawStringNoShadow(this.fontRenderer, this.text.charAt(this.editor.getCursor()) + "", x + offsetWidth + cursorX, y + cursorPos[1] * LINE_HEIGHT, 0xFF000000);
            } else
                drawStringNoShadow(this.fontRenderer, "_", x + offsetWidth + cursorX, y + cursorPos[1] * LINE_HEIGHT, 0xFFFFFFFF);
        }

        /**
         * Maps a click, relative to the input area, to a cursor index by treating the font as
         * fixed-width. The column is (mx - prompt) / char width and the row is my / 12, and both
         * are clamped to existing text. For example, with char width 6, mx 30, my 14 and text
         * "ab\ncdef", cx = 3, cy = 1 and cursor = 3 + 3 = 6, which is 'f'.
         */
        public void click(final int mx, final int my) {
            if (this.fontRenderer == null) return;
            final int oneChar = MathHelper.ceil(this.fontRenderer.stringWidthDouble(" "));
            final int cx = (mx - oneChar * 2) / oneChar;
            int cy = my / LINE_HEIGHT;
            final @NotNull String @NotNull [] split = this.text.split("\n", -1);
            cy = Math.min(cy, split.length - 1);
            int cursor = 0;
            for (int y = 0; y < cy; ++y) {
                cursor += split[y].length() + 1;
            }
            cursor += MathHelper.clamp(cx, 0, split[cy].length());
            this.editor.setCursor(cursor);
        }

        public void handleInput(final int key, final char character) {
            // Measured before the key is handled. Home and End act on the current line only in
            // multi-line text; otherwise they fall through to the editor.
            final boolean isMultiLine = text.contains("\n");
            if (key == Keyboard.KEY_TAB) {
                // Tab goes to the editor as four spaces with key code 0.
                for(int i = 0; i < 4; ++i) {
                    this.editor.handleInput(0, ' ');
                }
            } else if (key == Keyboard.KEY_RETURN) {
                if (this.text.isEmpty()) return;
                // Shift+Enter inserts a newline; a plain Enter submits, and an empty field is
                // ignored.
                if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
                    this.editor.handleInput(key, '\n');
                } else {
                    // The trimmed raw text is executed, while the highlighted form is echoed to
                    // the log with a grey "> " on each line.
                    final @NotNull String line = this.text.trim();
                    final @NotNull String @NotNull [] split = this.highlightedText.trim().split("\n");
                    final @NotNull StringBuilder sb = new StringBuilder();
                    for (final @NotNull String s : split) {
                        sb.append(TextFormatting.LIGHT_GRAY).append("> ").append(TextFormatting.WHITE).append(s).append("\n");
                    }
                    LogMessageReceiver.append(sb.toString());
                    if (EXECUTOR != null) {
                        final @NotNull String message = EXECUTOR.runCode(line);
                        LogMessageReceiver.append(message);
                    }
                    // The trimmed command is stored, history browsing resets and the field is
                    // cleared.
                    HISTORY.add(line);
                    this.historyIndex = 0;
                    this.editor.setText("");
                }
            } else if (key == Keyboard.KEY_HOME && isMultiLine) {
                final int[] cursorPos = getCursor();
                int realPos = this.editor.getCursor();
                // Subtracting the column gives the start of the current line.
                realPos -= cursorPos[0];
                this.editor.setCursor(realPos);
            } else if (key == Keyboard.KEY_END && isMultiLine) {
                final @NotNull String @NotNull [] split = this.text.split("\n", -1);
                final int[] cursorPos = getCursor();
                int realPos = this.editor.getCursor();
                realPos -= cursorPos[0];
                realPos += split[cursorPos[1]].length();
                this.editor.setCursor(realPos);
            } else if (key == Keyboard.KEY_UP) {
                if (isMultiLine && !Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
                    final @NotNull String @NotNull [] split = this.text.split("\n", -1);
                    final int[] cursorPos = getCursor();
                    if (cursorPos[1] == 0) return;
                    int realPos = this.editor.getCursor();
                    realPos -= cursorPos[0];
                    --cursorPos[1];
                    realPos -= split[cursorPos[1]].length() + 1;
                    cursorPos[0] = MathHelper.clamp(cursorPos[0], 0, split[cursorPos[1]].length());
                    realPos += cursorPos[0];
                    this.editor.setCursor(realPos);
                } else {
                    if (!HISTORY.isEmpty()) {
                        // The user's own text is saved only on the first step away from it.
                        if (this.historyIndex == 0)
                            this.originalText = this.getText();
                        if (this.historyIndex < HISTORY.size()) {
                            ++this.historyIndex;
                            this.setText(HISTORY.get(HISTORY.size() - this.historyIndex));
                        }
                        this.editor.setCursor(10000);
                    }
                }
            } else if (key == Keyboard.KEY_DOWN) {
                // The mirror of Up: it moves to the next line, or steps forward through history.
                if (isMultiLine && !Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
                    final @NotNull String @NotNull [] split = this.text.split("\n", -1);
                    final int[] cursorPos = getCursor();
                    if (cursorPos[1] == split.length - 1) return;
                    int realPos = this.editor.getCursor();
                    realPos -= cursorPos[0];
                    realPos += split[cursorPos[1]].length() + 1;
                    ++cursorPos[1];
                    cursorPos[0] = MathHelper.clamp(cursorPos[0], 0, split[cursorPos[1]].length());
                    realPos += cursorPos[0];
                    this.editor.setCursor(realPos);
                } else {
                    if (this.historyIndex > 0) {
                        // Stepping from entry 1 back to index 0 restores the saved unsubmitted
                        // text instead of a history entry.
                        if (this.historyIndex - 1 == 0) {
                            --this.historyIndex;
                            this.setText(this.originalText);
                        }
                        else {
                            --this.historyIndex;
                            this.setText(HISTORY.get(HISTORY.size() - this.historyIndex));
                        }
                        this.editor.setCursor(10000);
                    }
                }
            } else if (character != '`') {
                this.editor.handleInput(key, character);
            }
        }

        /**
         * Row count is one plus the number of newlines.
         */
        public int getHeightLines() {
            int c = 1;
            for(int i = 0; i < this.text.length(); ++i) {
                if (this.text.charAt(i) == '\n') {
                    ++c;
                }
            }
            return c;
        }

        @Override
        public void setText(@NotNull String text) {
            this.text = text;
            // Highlighting is recomputed as Java on every text change, so highlightedText always
            // matches text.
            this.highlightedText = this.highlighter.highlight("java", text).getResult();
        }

        @Override
        public @NotNull String getText() {
            return this.text;
        }

        @Override
        public int maxLength() {
            return 1024;
        }

        /**
         * Returns {column, line}. It subtracts each line's length plus one for its newline until
         * the index falls inside a line. For example, "ab\ncd" with cursor 4 gives {1, 1}. It
         * returns {0, 0} before init.
         */
        private int @NotNull [] getCursor() {
            if (this.fontRenderer == null) return new int[2];
            final @NotNull String @NotNull [] split = this.text.split("\n", -1);
            int cursor = editor.getCursor();
            int cursorLine = 0;
            for(int i = 0; i < split.length; ++i) {
                if (cursor - (split[i].length() + 1) < 0) {
                    cursorLine = i;
                    break;
                }
                cursor -= split[i].length() + 1;
            }
            return new int[] { cursor, cursorLine };
        }
    }

    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 12;

    /**
     * Total panel height in rows, input rows included. It is static, so a dragged size persists
     * across openings, and it starts at 12 rows.
     */
    private static int heightLines = LINE_HEIGHT;
    private boolean dragging = false;
    private final @NotNull LogRenderer logRenderer;
    private final @NotNull InputRenderer inputRenderer;

    public ScreenConsole(final @Nullable Screen parent) {
        super(parent);
        this.logRenderer = new LogRenderer();
        this.inputRenderer = new InputRenderer();
    }

    /**
     * Bottom edge of the panel. The input rows cancel out, so the result is heightLines * 12 + 16,
     * for example 160 for 12 rows. More input rows take rows from the log rather than growing the
     * panel.
     */
    private int getMaxY() {
        return 4 + (heightLines - this.inputRenderer.getHeightLines()) * LINE_HEIGHT + PADDING + 4 + this.inputRenderer.getHeightLines() * LINE_HEIGHT + PADDING;
    }

    @Override
    public void tick() {
        super.tick();
        this.inputRenderer.tick();
    }

    @Override
    public void init() {
        // The parent is drawn beneath the console, so when its size differs it gets this screen's
        // size, an emptied button list and a fresh init.
        if (this.parentScreen != null && (this.parentScreen.width != this.width || this.parentScreen.height != this.height)) {
            this.parentScreen.width = this.width;
            this.parentScreen.height = this.height;
            this.parentScreen.buttons.clear();
            this.parentScreen.init();
        }
        super.init();
        // Held keys repeat while the console is open; removed turns this off again.
        Keyboard.enableRepeatEvents(true);
        // The log wraps to the screen width minus the padding on both sides.
        this.logRenderer.init(this.mc, this.width - PADDING * 2);
        this.inputRenderer.init(this.mc);
    }

    @Override
    public void removed() {
        super.removed();
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void render(final int mx, final int my, final float partialTick) {
        super.render(mx, my, partialTick);
        // The wheel delta is read every frame, before the parent can take it; a positive value
        // scrolls toward older lines.
        final int dWheel = Mouse.getDWheel();
        // The parent is drawn first, with an off-screen mouse position.
        if (this.parentScreen != null) this.parentScreen.render(-1, -1, partialTick);
        if (dWheel != 0) this.logRenderer.scroll(dWheel * LINES_TO_SCROLL, heightLines - this.inputRenderer.getHeightLines());
        if (this.dragging) {
            // While dragging, the row count follows the mouse. For example, my = 130 gives (130 -
            // 10) / 12 = 10 rows, with a minimum of 1.
            heightLines = Math.max(1, (my - 10) / LINE_HEIGHT);
        }
        // Keeps the bottom edge above the screen bottom. For example, height 240 gives (240 - 16)
        // / 12 - 1 = 17 rows, and getMaxY is then 220.
        if (this.getMaxY() >= height - 1) {
            heightLines = Math.max(1, ((height - LINE_HEIGHT - PADDING) / LINE_HEIGHT) - 1 );
        }
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        drawRect(0, 0, this.width, this.getMaxY(), 0xDF000000);
        this.logRenderer.render(PADDING, 4, heightLines - this.inputRenderer.getHeightLines());
        int inputRendererHeight = this.inputRenderer.getHeightLines() * LINE_HEIGHT;
        // The input is bottom-aligned; its top sits 4 pixels plus its own height above the bottom
        // edge.
        this.inputRenderer.render(PADDING, this.getMaxY() - 4 - inputRendererHeight);
        // One-pixel separator just above the input area.
        drawRect(PADDING, this.getMaxY() - (4 + inputRendererHeight + PADDING) - 2, this.width - PADDING, this.getMaxY() - (4 + inputRendererHeight + PADDING) - 1, 0x7F9F9F9F);
        if (this.mouseOverGrabbyRegion(mx, my) || this.dragging) {
            this.setDesiredCursor(CursorShape.VERTICAL_RESIZE);
        }
        else if (mx > PADDING && my >= this.getMaxY() - (4 + inputRendererHeight) && my < this.getMaxY() - PADDING) {
            this.setDesiredCursor(CursorShape.I_BEAM);
        }
        else {
            this.setDesiredCursor(CursorShape.ARROW);
        }
        // The draggable bottom edge brightens while hovered or dragged.
        drawRect(0, this.getMaxY(), this.width, this.getMaxY() + 1, !this.mouseOverGrabbyRegion(mx, my) && !this.dragging ? 0xFF9F9F9F : 0xFFDFDFDF);
    }

    @Override
    public void keyPressed(final char eventCharacter, final int eventKey, final int mx, final int my) {
        // The console key or Escape returns to the parent screen.
        if (eventKey == this.mc.gameSettings.keyShowConsole.getKeyCode() || eventKey == Keyboard.KEY_ESCAPE) {
            this.mc.displayScreen(parentScreen);
        } else {
            // Enter jumps the log back to its newest line before the input is handled, so the
            // echoed command is visible.
            if (eventKey == Keyboard.KEY_RETURN) this.logRenderer.setScroll(0, heightLines - this.inputRenderer.getHeightLines());
            this.inputRenderer.handleInput(eventKey, eventCharacter);
        }
    }

    @Override
    public void mouseClicked(final int mx, final int my, final int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        final int inputRendererHeight = this.inputRenderer.getHeightLines() * LINE_HEIGHT;
        // A left-click on the edge starts a resize. A left-click inside the input area moves the
        // cursor, using coordinates relative to the area's top-left. Any click below the panel
        // closes the console.
        if (buttonNum == 0 && this.mouseOverGrabbyRegion(mx, my)) {
            this.dragging = true;
        }
        else if (buttonNum == 0 && mx >= PADDING &&
                my >= this.getMaxY() - PADDING - inputRendererHeight && my <= this.getMaxY() - PADDING) {
            this.inputRenderer.click(mx - PADDING, my - (this.getMaxY() - PADDING - inputRendererHeight));
        }
        else if (my > this.getMaxY()) {
            this.mc.displayScreen(parentScreen);
        }
    }

    @Override
    public void mouseReleased(final int mx, final int my, final int buttonNum) {
        super.mouseReleased(mx, my, buttonNum);
        if (buttonNum == 0) this.dragging = false;
    }

    /**
     * The grab zone spans the full width, from 1 pixel above to 2 pixels below the bottom edge.
     */
    private boolean mouseOverGrabbyRegion(final int mx, final int my) {
        final int yMax = this.getMaxY();
        return mx >= 0 && mx < this.width && my >= yMax - 1 && my <= yMax + 2;
    }
}
