/*
 * Base for the menu and quiz screens: the constructor shows menuBar, so it starts opening at once;
 * render paints the white panel then the dialog, and confirm sets result and status 0, which
 * Game.tick checks after every updateState.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game: a panel and a dialog, menuBar, that opens first. status 0 means the
 * screen has ended with result.
 */
public class Screen {

    int x;
    int y;
    private int width;
    private int height;
    Dialog menuBar;
    /**
     * Starts at 1 so a new screen counts as running until confirm.
     */
    int status = 1;
    int result;

    public Screen(int type) {
        menuBar = new Dialog(0, 0, 0, 0, -1, type);
        menuBar.show();
    }

    public void render(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, height);
        menuBar.draw(g);
    }

    /**
     * Passes on what menuBar reports.
     */
    public int updateState(int ticks) {
        return menuBar.update(ticks);
    }

    public void onKeyEvent(int key, int type) {
    }

    /**
     * Sizes the panel and centres it on the screen.
     */
    public final void setSize(int w, int h) {
        width = w;
        height = h;
        // A 200 by 100 panel on a 240 by 320 screen lands at 20, 110.
        moveTo((DisplayUtil.getWidth() - w) / 2, (DisplayUtil.getHeight() - h) / 2);
    }

    public final void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void confirm(int r) {
        result = r;
        status = 0;
    }

    public void onExit() {
    }
}
