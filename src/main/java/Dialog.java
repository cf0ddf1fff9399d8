/*
 * Shown boxes pass from state 1 to 2 as update adds elapsed time, and draw paints them only once
 * open: a white panel, a black border and the centred text. Screen keeps one as menuBar and
 * returns whatever its update reports.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A box with a text. getState() is 0 before show(), 1 while it opens and 2 once open.
 */
public final class Dialog {

    private final int width;
    private final int height;
    private final int x;
    private final int y;
    private final int text;
    private int state;
    private int openTime;
    /**
     * One-shot: dismiss sets it and the next update clears it, so one dismiss yields one 2.
     */
    private boolean dismissed;

    /**
     * text is an id for DisplayUtil.getText, or -1 for none.
     */
    public Dialog(int width, int height, int x, int y, int text, int kind) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.text = text;
    }

    public void show() {
        state = 1;
        openTime = 0;
    }

    public int getState() {
        return state;
    }

    /**
     * It opens in 200 time units. Returns 2 once after dismiss(), else -1; it stays open.
     */
    int update(int ticks) {
        if (state == 1) {
            openTime += ticks;
            // With ticks of 40, the fifth update reaches 200 and opens it.
            if (openTime >= 200) {
                state = 2;
            }
        }
        // Reported in any state, even before show or while opening.
        if (dismissed) {
            dismissed = false;
            return 2;
        }
        return -1;
    }

    public void processKey(int key, int type) {
    }

    public void dismiss() {
        dismissed = true;
    }

    void draw(Graphics g) {
        if (state != 2) return;
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, height);
        g.setColor(0);
        g.drawRect(x, y, width - 1, height - 1);
        if (text >= 0) {
            g.setFont(DCPizza.menuFont);
            g.drawString(DisplayUtil.getText(text), x + width / 2, y + height / 2,
                    Graphics.HCENTER | Graphics.BASELINE);
        }
    }
}
