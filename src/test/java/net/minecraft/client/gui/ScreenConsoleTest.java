/*
 * Tests the console end to end in one game window that every test shares. Each test opens a fresh
 * console over a new font test screen. It then sends chars and key codes through
 * Minecraft.keyPressed, clicks and renders, and checks the field, the log queue and the log
 * renderer's state. Log lines reach the console only through LogMessageReceiver.append, and
 * lastLog reads them back from the end of the queue. Shift and the mouse wheel are set directly in
 * LWJGL's static fields.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;
import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.gui.text.TextFieldEditor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/**
 * Drives the console as the game does: shown by the console key over the font test screen, then
 * fed keys and clicks. The input field is private to the console, so its text and cursor are read
 * through reflection.
 */
class ScreenConsoleTest {
    /**
     * Opened once for all tests; the parent screen is replaced before each one.
     */
    private static Minecraft mc;
    private ScreenFontTest parent;

    @BeforeAll
    static void open() throws Exception {
        mc = TestGame.mc();
    }

    @BeforeEach
    void showConsole() {
        // The grave key with its code reaches Minecraft.keyPressed as the console key, so a
        // ScreenConsole opens over this parent.
        this.parent = new ScreenFontTest(null);
        mc.displayScreen(this.parent);
        mc.keyPressed('`', Keyboard.KEY_GRAVE, 0, 0);
    }

    @AfterEach
    void closeConsole() {
        // A test that already closed the console leaves nothing to do. Escape is sent only while a
        // console is shown, so the next test starts clean.
        if (mc.currentScreen instanceof ScreenConsole) this.press(Keyboard.KEY_ESCAPE);
    }

    private void type(final String text) {
        // Key code 0 makes each char arrive as typed text, so even a '`' is inserted and does not
        // count as the console key.
        for (final char c : text.toCharArray()) mc.keyPressed(c, 0, 0, 0);
    }

    private void press(final int key) {
        // The null char means only the key code acts.
        mc.keyPressed('\0', key, 0, 0);
    }

    private void run(final String code) {
        this.type(code);
        this.press(Keyboard.KEY_RETURN);
    }

    /**
     * Reads a field declared on the given class, which may be a superclass of owner; a null owner
     * reads a static field.
     */
    private static Object read(final Object owner, final Class<?> type, final String name) throws ReflectiveOperationException {
        final Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private Object input() throws ReflectiveOperationException {
        // The console's private input renderer, whose text, editor and highlightedText fields the
        // tests inspect.
        return read(mc.currentScreen, ScreenConsole.class, "inputRenderer");
    }

    private String text() throws ReflectiveOperationException {
        return (String) read(this.input(), this.input().getClass(), "text");
    }

    private TextFieldEditor editor() throws ReflectiveOperationException {
        return (TextFieldEditor) read(this.input(), this.input().getClass(), "editor");
    }

    /**
     * back 0 is the newest entry and 1 the one before; a queue shorter than back + 1 throws.
     */
    private static String lastLog(final int back) {
        final var queue = LogMessageReceiver.getQueue();
        return queue.get(queue.size() - 1 - back).getMessage();
    }

    @Test
    void opensOverTheShownScreenAndClosesBackToIt() {
        // The console key pressed in showConsole must have opened the console over the parent.
        final ScreenConsole console = assertInstanceOf(ScreenConsole.class, mc.currentScreen);
        assertSame(this.parent, console.parentScreen);
        // Drawing once must not throw.
        console.render(0, 0, 0);
        this.press(Keyboard.KEY_ESCAPE);
        assertSame(this.parent, mc.currentScreen);
        mc.keyPressed('`', Keyboard.KEY_GRAVE, 0, 0);
        // The first press opens a console; the second reaches that console and closes it.
        mc.keyPressed('`', Keyboard.KEY_GRAVE, 0, 0);
        assertSame(this.parent, mc.currentScreen);
        mc.keyPressed('`', Keyboard.KEY_GRAVE, 0, 0);
        // A click at y 140 falls inside the panel and keeps it open, while one at y 300 falls
        // below it and closes the console.
        mc.currentScreen.mouseClicked(10, 140, 0);
        assertInstanceOf(ScreenConsole.class, mc.currentScreen);
        mc.currentScreen.mouseClicked(10, 300, 0);
        assertSame(this.parent, mc.currentScreen);
    }

    @Test
    @SuppressWarnings("unchecked")
    void logLinesAreWrappedToTheWidthAndColouredByLevel() throws ReflectiveOperationException {
        // The newline splits the message into two log lines, and the 300 x's wrap at the default
        // width into runs of 140, 140 and 20.
        LogMessageReceiver.append("x".repeat(300) + "\nshort");
        final Class<?> logRenderer = read(mc.currentScreen, ScreenConsole.class, "logRenderer").getClass();
        final List<String> lines = (List<String>) read(null, logRenderer, "WORKED_LINES");
        final List<String> last = lines.subList(lines.size() - 4, lines.size());
        // Each line starts with §f; a wrapped continuation line carries a second §f.
        assertEquals(List.of("§f" + "x".repeat(140), "§f§f" + "x".repeat(140), "§f§f" + "x".repeat(20), "§fshort"), last);
        // A console opened later at another width wraps new messages to its own width.
        this.press(Keyboard.KEY_ESCAPE);
        mc.keyPressed('`', Keyboard.KEY_GRAVE, 0, 0);
        // The reopened console is given width 400 and re-initialised, so lines wrap at 65.
        mc.currentScreen.width = 400;
        mc.currentScreen.init();
        LogMessageReceiver.append("x".repeat(70));
        // The list read above is used again, so the test relies on the static WORKED_LINES list
        // staying the same object across consoles.
        assertEquals(List.of("§f" + "x".repeat(65), "§f§f" + "x".repeat(5)), lines.subList(lines.size() - 2, lines.size()));
    }

    @Test
    void theWheelScrollsTheLogRatherThanTheScreenBeneath() throws ReflectiveOperationException {
        // Twenty lines give the log more rows than fit, so it can scroll.
        LogMessageReceiver.append("line\n".repeat(20));
        final Object logRenderer = read(mc.currentScreen, ScreenConsole.class, "logRenderer");
        // The wheel delta is read during the next render, so it is set just before each render.
        TestGame.turnWheel(1);
        mc.currentScreen.render(0, 0, 0);
        // One wheel step moves the log 6 lines, and the parent screen's scroll stays at 0.
        assertEquals(6, read(logRenderer, logRenderer.getClass(), "scroll"));
        assertEquals(0.0D, this.parent.scroll);
        // Far toward older lines, the log's first line lands on its top row: the panel's rows less
        // the one input row.
        final int logRows = (int) read(null, ScreenConsole.class, "heightLines") - 1;
        TestGame.turnWheel(1000);
        // A delta of 1000 is clamped to the oldest position, and -1000 to 0, the newest.
        mc.currentScreen.render(0, 0, 0);
        final int lines = ((List<?>) read(null, logRenderer.getClass(), "WORKED_LINES")).size();
        assertEquals(lines - logRows, read(logRenderer, logRenderer.getClass(), "scroll"));
        TestGame.turnWheel(-1000);
        mc.currentScreen.render(0, 0, 0);
        assertEquals(0, read(logRenderer, logRenderer.getClass(), "scroll"));
    }

    @Test
    void draggingTheBottomEdgeResizesThePanel() {
        final Screen console = mc.currentScreen;
        // Grabs the bottom edge at y 160 and drags it up to 130.
        console.mouseClicked(10, 160, 0);
        console.render(10, 130, 0);
        console.mouseReleased(10, 130, 0);
        console.mouseClicked(10, 140, 0);
        // The panel now ends above y 140, so a click there closes the console, whereas before the
        // drag it stayed open.
        assertSame(this.parent, mc.currentScreen);
        mc.keyPressed('`', Keyboard.KEY_GRAVE, 0, 0);
        // The second drag, in a reopened console, has no assertion; it only has to run without
        // throwing.
        mc.currentScreen.mouseClicked(10, 136, 0);
        mc.currentScreen.render(10, 154, 0);
        mc.currentScreen.mouseReleased(10, 154, 0);
    }

    @Test
    void typingEditsTheFieldWithTabAsFourSpacesAndJavaColours() throws ReflectiveOperationException {
        this.type("int");
        // Tab inserts four spaces, giving "int" plus four spaces followed by "x = \"s\";".
        this.press(Keyboard.KEY_TAB);
        this.type("x = \"s\";");
        assertEquals("int    x = \"s\";", this.text());
        // The keyword gets the highlighter's push code and §6, the same colour RendererFactory
        // gives keywords.
        assertTrue(((String) read(this.input(), this.input().getClass(), "highlightedText")).startsWith("§+§6int§-"));
        // x = 4 + 12 + 6 * 3 = 34, which the test expects to fall after the third char, putting
        // the cursor at 3, just after "int".
        mc.currentScreen.mouseClicked(4 + 12 + 6 * 3, 150, 0);
        assertEquals(3, this.editor().getCursor());
    }

    @Test
    void shiftEnterBreaksTheLineAndArrowsMoveWithinIt() throws ReflectiveOperationException {
        this.type("ab");
        final ByteBuffer keysDown = (ByteBuffer) read(null, Keyboard.class, "keyDownBuffer");
        // Shift is set in LWJGL's key buffer and cleared in finally, so a failure cannot leave it
        // held for later tests.
        keysDown.put(Keyboard.KEY_LSHIFT, (byte) 1);
        try {
            this.press(Keyboard.KEY_RETURN);
        } finally {
            keysDown.put(Keyboard.KEY_LSHIFT, (byte) 0);
        }
        this.type("cdef");
        // Shift+Enter inserts a newline instead of running the code.
        assertEquals("ab\ncdef", this.text());
        this.press(Keyboard.KEY_UP);
        // From the end of "cdef" (index 7, column 4), Up goes to the first line, which has only 2
        // chars, so the cursor stops at index 2.
        assertEquals(2, this.editor().getCursor());
        this.press(Keyboard.KEY_HOME);
        assertEquals(0, this.editor().getCursor());
        // Down from index 0 keeps column 0 on the second line (index 3), and End moves to 7.
        this.press(Keyboard.KEY_DOWN);
        this.press(Keyboard.KEY_END);
        assertEquals(7, this.editor().getCursor());
        mc.currentScreen.render(0, 0, 0);
        mc.currentScreen.mouseClicked(4 + 12 + 6 * 3, 150, 0);
        // After a render, the click at the same x as before lands on the second line at column 3,
        // so 3 + 3 = 6.
        assertEquals(6, this.editor().getCursor());
    }

    @Test
    void enterEchoesTheInputRunsItAndShowsTheResult() throws ReflectiveOperationException {
        this.run("int a = 2;");
        // The spaces around the input do not appear in the echo that follows.
        this.run(" a * 21 ");
        // The echo is a grey prompt, then white, the highlighted code with 21 in its number
        // colour, and a newline; lastLog(1) reads it because the result is appended after it.
        assertEquals("§7> §fa * §+§b21§-\n", lastLog(1));
        assertEquals("42", lastLog(0));
        // Enter clears the field after sending.
        assertEquals("", this.text());
        final int size = LogMessageReceiver.getQueue().size();
        this.press(Keyboard.KEY_RETURN);
        // Enter on an empty field adds nothing to the log.
        assertEquals(size, LogMessageReceiver.getQueue().size());
    }

    @Test
    void snippetsThatThrowOrDoNotCompileShowTheirError() {
        this.run("1 / 0");
        // RuntimeExecutor reports an EvalException as its class name, then a colon and the
        // message.
        assertEquals("java.lang.ArithmeticException: / by zero", lastLog(0));
        this.run("foo(");
        // The incomplete snippet is evaluated anyway and yields a compile error line.
        assertTrue(lastLog(0).startsWith("error: "), lastLog(0));
    }

    @Test
    void upAndDownWalkTheHistoryAndGiveBackTheUnsentText() throws ReflectiveOperationException {
        this.run("\"first\"");
        this.run("\"second\"");
        this.type("draft");
        this.press(Keyboard.KEY_UP);
        // Up first brings back the last code sent; Down past the newest entry restores the unsent
        // draft.
        assertEquals("\"second\"", this.text());
        this.press(Keyboard.KEY_UP);
        assertEquals("\"first\"", this.text());
        this.press(Keyboard.KEY_DOWN);
        this.press(Keyboard.KEY_DOWN);
        assertEquals("draft", this.text());
        this.press(Keyboard.KEY_UP);
        this.press(Keyboard.KEY_RETURN);
        // Sending the recalled text runs it again; JShell shows a String value with its quotes.
        assertEquals("\"second\"", lastLog(0));
    }
}
