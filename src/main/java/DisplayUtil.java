/*
 * Static access to what Game and DCPizza hold: screen size and line height from the fields
 * startApp fills, texts by id, key folding, and state changes forwarded to the running Game.
 */
import java.util.Hashtable;
import javax.microedition.lcdui.Canvas;

public final class DisplayUtil {

    private static Hashtable texts;

    public static int getWidth() {
        return DCPizza.screenWidth;
    }

    public static int getHeight() {
        return DCPizza.screenHeight;
    }

    /**
     * One line of the menu font.
     */
    public static int getBarHeight() {
        return DCPizza.menuFont.getHeight();
    }

    /**
     * Texts come from texts.txt. The game's real texts are missing, so each is a placeholder that
     * names its id.
     */
    public static String getText(int id) {
        // texts.txt is read on the first call only; an id with no line returns null.
        if (texts == null) {
            texts = ResourceLoader.readTable("/texts.txt");
        }
        return (String) texts.get(new Integer(id));
    }

    /**
     * Turns up, left, fire, right and down into the keypad codes of 2, 4, 5, 6 and 8. Other codes,
     * the keypad's own among them, pass unchanged.
     */
    public static int mapKey(int keyCode) {
        // Needs Game.instance, set by Game.start; a code with no game action gets 0 here and falls
        // through.
        switch (Game.instance.getGameAction(keyCode)) {
        case Canvas.UP:
            return Canvas.KEY_NUM2;
        case Canvas.LEFT:
            return Canvas.KEY_NUM4;
        case Canvas.FIRE:
            return Canvas.KEY_NUM5;
        case Canvas.RIGHT:
            return Canvas.KEY_NUM6;
        case Canvas.DOWN:
            return Canvas.KEY_NUM8;
        }
        return keyCode;
    }

    public static void setState(int state, int param) {
        Game.instance.setState(state, param);
    }
}
