/*
 * Ticks go through updateFrame, which subclasses may override; render draws the shared layout box
 * centred on ox, oy and does not use alpha.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A panel drawn from the layout animation, whose rect 3 is a window inside it. After onEnter()
 * alpha rises to 255 over 255 time units.
 */
public class Widget {

    protected final Animation layout = ResourceLoader.getAnimation(327742);
    protected int alpha;
    private boolean entered;

    public void onTick(int t) {
        updateFrame(t);
    }

    public void onEnter() {
        entered = true;
    }

    public void render(Graphics g, int ox, int oy) {
        layout.draw(g, ox, oy);
    }

    public int updateFrame(int t) {
        if (entered) {
            // Capped: alpha 200 plus t 100 gives 255; before onEnter it stays 0.
            alpha = Math.min(255, alpha + t);
        }
        return -1;
    }
}
