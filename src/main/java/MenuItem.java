/*
 * Every MenuItem shares the two static animations, loaded through ResourceLoader when the class is
 * first used; draw and drawHighlight just centre one of them on the given point.
 */
import javax.microedition.lcdui.Graphics;

/**
 * One cell of the menu grid: its icon, and a highlight under the cursor.
 */
public final class MenuItem {

    private static final Animation icon = ResourceLoader.getAnimation(327691);
    private static final Animation highlight = ResourceLoader.getAnimation(327692);

    public void draw(Graphics g, int x, int y) {
        icon.draw(g, x, y);
    }

    public void drawHighlight(Graphics g, int x, int y) {
        highlight.draw(g, x, y);
    }

    /**
     * The placeholder icons do not animate.
     */
    public static void update(int ticks) {
    }
}
