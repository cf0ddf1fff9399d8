/*
 * The phone starts once for the class and its loop thread keeps running, so tests that press keys
 * or paint reach Game's synchronized methods from the test thread. Name order puts the end-to-end
 * title test last; it expects the game still on the title, and every other test builds its own
 * screens, fireworks, carousel or tiles.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Starts the game in MicroEmulator's headless phone at 240x320, once, and drives it with the
 * phone's key codes. The other tests build the objects the game builds, on that phone.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    /**
     * Game-action codes of the emulated phone; DisplayUtil.mapKey folds them onto keypad digits,
     * so KEY_NUM6 acts like RIGHT.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
    static Game game;

    /** Records what is drawn: the number of boxes and the texts. */
    static class Recorder extends Graphics {
        int boxes;
        String texts = "";

        public void setColor(int rgb) {
        }

        public void setFont(javax.microedition.lcdui.Font font) {
        }

        public void setClip(int x, int y, int width, int height) {
        }

        public void fillRect(int x, int y, int width, int height) {
        }

        public void drawRect(int x, int y, int width, int height) {
            // Each Animation.draw and each open Dialog border is one drawRect, so boxes counts
            // both.
            boxes++;
        }

        public void drawString(String s, int x, int y, int anchor) {
            // Texts accumulate with a newline each, so contains can match a whole drawn text.
            texts += s + "\n";
        }
    }

    @BeforeClass
    public static void startPhone() throws Exception {
        // Record store in memory, and the system class loader for the MIDlet, so its Game.instance
        // is the one this test reads.
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
            "--resizableDevice", "240", "320", "DCPizza"});
        waitFor(() -> Game.instance != null);
        game = Game.instance;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times 25 ms, about five seconds, then asserts, so a timeout fails the
        // test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    static String shown() {
        Recorder g = new Recorder();
        game.paint(g);
        return g.texts;
    }

    @Test
    public void titleMenuQuizFireworksAndBackToMenu() throws Exception {
        assertEquals(0, game.state);
        waitFor(() -> game.carousel.alpha == 255 && game.tilesShown > 1);
        game.keyPressed(FIRE);
        assertTrue(game.screen instanceof GridMenu);
        // Keys are ignored while the menu's dialog opens, as gridMenuWrapsAndConfirms shows.
        waitFor(() -> game.screen.menuBar.getState() == 2);
        game.keyPressed(RIGHT);
        // RIGHT moves the cursor to item 1 and FIRE confirms it, so the next tick opens the quiz
        // for row 1.
        game.keyPressed(FIRE);
        waitFor(() -> game.state == 2);
        waitFor(() -> shown().contains("text 217"));
        game.keyPressed(-6); // the left soft key
        waitFor(() -> shown().contains("text 128 answer 3"));
        game.keyPressed(UP); // answer 2, the right one for row 1
        game.keyPressed(FIRE);
        waitFor(() -> shown().contains("text 139"));
        game.keyPressed(FIRE);
        // After the verdict is dismissed, tick ends the quiz; with result 0 the fireworks start,
        // and the test waits for state 1 and a first particle with x nonzero.
        waitFor(() -> game.state == 1 && game.fireworks.particles[0][0] != 0);
    }

    @Test
    public void gridMenuWrapsAndConfirms() {
        GridMenu menu = new GridMenu(1);
        menu.setItems(game.items);
        // 1 < 200, so the dialog is not yet open and RIGHT leaves the cursor at 0; 200 more opens
        // it.
        menu.updateState(1); // its dialog is still opening
        menu.onKeyEvent(RIGHT, 0);
        assertEquals(0, menu.cursor);
        menu.updateState(200);
        int[] keys = {RIGHT, Canvas.KEY_NUM6, RIGHT, DOWN, LEFT, LEFT, UP, UP, DOWN};
        // Three columns that wrap: RIGHT from 2 goes to 0, LEFT from 3 to 5, UP from 1 to 10 in
        // the bottom row, and DOWN from 10 back to 1.
        int[] cursors = {1, 2, 0, 3, 5, 4, 1, 10, 1};
        for (int i = 0; i < keys.length; i++) {
            menu.onKeyEvent(keys[i], 0);
            assertEquals(cursors[i], menu.cursor);
        }
        menu.onKeyEvent(FIRE, 0);
        assertEquals(0, menu.status);
        assertEquals(game.items[1], menu.selectedItem());
        // Seven items leave one in the last row: left and right keep the cursor on it.
        MenuItem[] seven = new MenuItem[7];
        System.arraycopy(game.items, 0, seven, 0, 7);
        menu.setItems(seven);
        menu.cursor = 6;
        menu.onKeyEvent(LEFT, 0);
        assertEquals(6, menu.cursor);
        menu.onKeyEvent(RIGHT, 0);
        assertEquals(seven[6], menu.selectedItem());
    }

    /** Plays a quiz: the dialog, the keys on the answers, the verdict. Returns its result. */
    static int answer(int row, int[] keys) {
        OptionScreen quiz = new OptionScreen(row);
        quiz.onKeyEvent(FIRE, 0);
        // Each updateState adds time to the dialogs: 200 opens one fully, 40 is one loop sleep.
        quiz.updateState(200);
        quiz.onKeyEvent(1, 3);
        quiz.updateState(40);
        quiz.updateState(40);
        for (int key : keys) {
            quiz.onKeyEvent(key, 0);
        }
        quiz.onKeyEvent(FIRE, 0);
        quiz.updateState(40);
        // 40 units after the answer the verdict dialog is not yet open.
        assertTrue(quiz.menuBar.getState() != 2); // the verdict dialog opens
        quiz.updateState(200);
        quiz.onKeyEvent(FIRE, 0);
        assertEquals(0, quiz.status);
        return quiz.result;
    }

    @Test
    public void optionScreenJudgesTheAnswer() {
        // Result 0 is a right answer: row 0 wants three DOWNs, row 1 wants UP, not DOWN.
        assertEquals(0, answer(0, new int[] {DOWN, DOWN, DOWN}));
        assertEquals(1, answer(1, new int[] {DOWN}));
        assertEquals(0, answer(1, new int[] {UP}));
    }

    @Test
    public void fireworksLaunchMoveFallAndStop() {
        Fireworks f = new Fireworks();
        Recorder g = new Recorder();
        f.setup(700, 0);
        // Boxes add up on one Recorder: none drawn at 299 units, 48 once launched, and none more
        // past 700 or after reset; vy grows by 2000 over 50 units.
        f.update(299);
        f.render(g);
        assertEquals(0, g.boxes);
        f.update(301);
        f.update(1);
        int y = f.particles[0][1];
        int vy = f.particles[0][3];
        f.update(50);
        assertNotEquals(y, f.particles[0][1]);
        assertEquals(vy + 2000, f.particles[0][3]);
        f.render(g);
        assertEquals(48, g.boxes);
        f.update(50);
        f.render(g);
        assertEquals(48, g.boxes);
        f.setup(700, 0);
        f.update(600);
        f.update(1);
        f.reset();
        f.render(g);
        assertEquals(48, g.boxes);
    }

    static int frameIndex(IconCarousel c) throws Exception {
        // frameIndex is private, so it is read by reflection.
        Field f = IconCarousel.class.getDeclaredField("frameIndex");
        f.setAccessible(true);
        return f.getInt(c);
    }

    @Test
    public void iconCarouselAdvancesAtFullAlphaAndWraps() throws Exception {
        IconCarousel c = new IconCarousel();
        c.setFrameCount(3);
        // Before onEnter a 1501 tick changes nothing; once alpha is full each 1501 steps the
        // index, wrapping 2 to 0, while 1500 does not.
        c.onTick(1501);
        c.onEnter();
        c.onTick(255);
        assertEquals(-1, frameIndex(c));
        int[] indices = {0, 1, 2, 0};
        for (int index : indices) {
            c.onTick(1501);
            assertEquals(index, frameIndex(c));
        }
        // With ten frames, six steps still bring the index back to 0.
        c.setFrameCount(10);
        for (int i = 0; i < 6; i++) {
            c.onTick(1501);
            c.render(new Recorder(), 120, 160);
        }
        assertEquals(0, frameIndex(c));
        c.onTick(1500);
        assertEquals(0, frameIndex(c));
    }

    @Test
    public void tileLayoutShufflesEveryTileInANewPattern() {
        TileLayout tiles = new TileLayout();
        assertEquals(12, tiles.columns);
        assertEquals(12, tiles.rows);
        int[] last = null;
        for (int n = 0; n < 40; n++) {
            tiles.shuffle();
            // Each shuffle must differ from the last and hold every tile number once.
            assertFalse(Arrays.equals(last, tiles.tileOrder));
            last = tiles.tileOrder.clone();
            int[] sorted = tiles.tileOrder.clone();
            Arrays.sort(sorted);
            for (int i = 0; i < sorted.length; i++) {
                assertEquals(i, sorted[i]);
            }
        }
    }

    @Test
    public void gameDataHoldsItsStatedValues() {
        // 48 is also the box count the fireworks test expects.
        assertEquals(48, GameData.totalSize);
        assertEquals(4, GameData.columnCount);
        assertEquals(3500, GameData.scriptTable[2][1]);
        assertEquals(5000, GameData.scriptTable[3][3]);
    }

    @Test
    public void rngAnglesAreIn256thsOfATurnTimes4096() {
        assertEquals(4096, Rng.cos(0));
        assertEquals(4096, Rng.sin(64));
        assertEquals(-4096, Rng.cos(128));
        assertEquals(0, Rng.sin(128));
    }
}
