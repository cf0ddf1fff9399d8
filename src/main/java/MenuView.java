/*
 * Only setFonts, addItem and setSelection change what draw shows; the position comes solely from
 * draw's x and y.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A menu of one entry whose text holds its choices, separated by |. The choice that
 * setSelection picks is drawn in the highlight font.
 */
public final class MenuView {

    /**
     * Static, so setSelection affects every MenuView; a value outside the line count highlights
     * none.
     */
    private static int selection;

    private Font font;
    private Font highlightFont;
    private String text;

    public void configure(int columns, int rows, int spacing) {
    }

    public void setMode(int mode) {
    }

    public void setFonts(Font font, Font highlightFont, Image[] images) {
        this.font = font;
        this.highlightFont = highlightFont;
    }

    public void addItem(int index, int id, String text, Image[] images, int icon) {
        // Each call replaces the text, so only the last item added is drawn.
        this.text = text;
    }

    public void setPosition(int x, int y) {
    }

    public static void setSelection(int choice) {
        selection = choice;
    }

    /**
     * Draws the choices one a line, right-aligned on x, from y down.
     */
    public void draw(Graphics g, int x, int y) {
        int start = 0;
        // Runs while start <= length, so a trailing | draws one empty line: "a|" gives "a" then
        // "", while "a|b" stops after "b" with start at 4.
        for (int i = 0; start <= text.length(); i++) {
            int end = text.indexOf('|', start);
            if (end < 0) {
                end = text.length();
            }
            g.setColor(i == selection ? 0xC00000 : 0);
            g.setFont(i == selection ? highlightFont : font);
            // Lines are spaced by the plain font's height even for the highlighted one, so a
            // taller bold font cannot shift the lines below.
            g.drawString(text.substring(start, end), x, y + i * font.getHeight(),
                    Graphics.RIGHT | Graphics.TOP);
            start = end + 1;
        }
    }

    public void update(int ticks) {
    }

    public void handleKey(int key, int type) {
    }
}
