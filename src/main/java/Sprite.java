/**
 * A set of particles, each holding x, y, vx and vy.
 */
public class Sprite {

    protected final int[][] particles;

    public Sprite(int type, int count, int flags) {
        // Every one of the count particles starts at zero.
        particles = new int[count][4];
    }
}
