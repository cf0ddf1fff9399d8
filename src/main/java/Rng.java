/*
 * One shared Random for non-negative ints, plus fixed-point sine and cosine on a 256-step circle.
 */
import java.util.Random;

public final class Rng {

    private static final Random random = new Random();

    /**
     * Never negative, so callers can index with nextInt() % n.
     */
    public static int nextInt() {
        // Shifting out the sign bit gives 0 to 2^31 - 1.
        return random.nextInt() >>> 1;
    }

    /**
     * The angle is in 256ths of a turn, and the result is the sine times 4096.
     */
    public static int sin(int angle) {
        // Rounds to nearest: sin(32) is 2896.
        return (int) Math.floor(Math.sin(angle * Math.PI / 128) * 4096 + 0.5);
    }

    public static int cos(int angle) {
        return sin(angle + 64);
    }
}
