/*
 * Holds an animation's frame count, size and rects, parsed from a spec of space-separated
 * integers, and draws it as a grey outline centred on a point; ResourceLoader.getAnimation builds
 * one per id.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Placeholder art: the game's images are missing, so every frame is the same blank box, whose
 * frame count, size and rects come from anims.txt. All frames look alike, so choosing a frame
 * changes nothing that is drawn.
 */
public final class Animation {

    private final int frameCount;
    private final int width;
    private final int height;
    private final Rect[] rects;

    /**
     * spec is an anims.txt line after its id: the frame count, width and height, then four values
     * (x, y, width, height) for each rect.
     */
    Animation(String spec) {
        // Each number takes at least one character, so spec.length() slots always suffice.
        int[] v = new int[spec.length()];
        int n = 0;
        for (int start = 0; start < spec.length(); n++) {
            int end = spec.indexOf(' ', start);
            if (end < 0) {
                end = spec.length();
            }
            v[n] = Integer.parseInt(spec.substring(start, end));
            start = end + 1;
        }
        frameCount = v[0];
        width = v[1];
        height = v[2];
        // Values past the first three go four to a rect: eleven values give (11 - 3) / 4 = 2
        // rects, and any leftover fewer than four are dropped.
        rects = new Rect[(n - 3) / 4];
        for (int i = 0; i < rects.length; i++) {
            rects[i] = new Rect(v[3 + 4 * i], v[4 + 4 * i], v[5 + 4 * i], v[6 + 4 * i]);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setFrame(int frame) {
    }

    public void setFrameRange(int first, int last, boolean loop) {
    }

    public Rect getRect(int i) {
        return rects[i];
    }

    /**
     * Paints the frame's blank box centred on x, y.
     */
    public void draw(Graphics g, int x, int y) {
        g.setColor(0x808080);
        // drawRect covers one pixel more than its width and height, so the minus one keeps the
        // outline width by height: width 32 at x 100 spans 84 to 115.
        g.drawRect(x - width / 2, y - height / 2, width - 1, height - 1);
    }
}
