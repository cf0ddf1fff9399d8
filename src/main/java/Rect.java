/**
 * A rectangle of an animation frame, relative to the point the frame is drawn at.
 */
public final class Rect {

    public final int x;
    public final int y;
    public final int width;
    public final int height;

    /**
     * Animation builds one from each four spec values; the fields are final, so a Rect never
     * changes.
     */
    Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
