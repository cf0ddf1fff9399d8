/*
 * Simulates four firework bursts of twelve particles each in Sprite's particle table, and draws
 * each live particle with a spark animation whose frame tracks how much of its burst's time is
 * left. setup arms the burst timers and reset stops everything. update is called with elapsed
 * time: it relaunches any burst whose timer has run out while show time lasts, then moves the
 * particles of every launched burst. render reads the same particle and burst tables. Positions
 * live in a 512-unit virtual space with eight fraction bits and are scaled to the display only
 * when drawn.
 */
import javax.microedition.lcdui.Graphics;

public final class Fireworks extends Sprite {

    private int style;
    int rangeX;
    int rangeY;
    int centerX;
    int centerY;

    // per burst: [0] remaining time, [1] launched flag, [2] initial time
    private int[][] particleState = new int[4][3];

    private boolean active;
    private int timeLeft;

    private Animation sparkImage;
    private Animation altSparkImage;

    public Fireworks() {
        // The 4 * 12 matches the four bursts of twelve particles whose rows hold x, y, vx and vy
        // below.
        super(1, 4 * 12, 0);
        this.sparkImage = ResourceLoader.getAnimation(393292);
        this.altSparkImage = ResourceLoader.getAnimation(327683);
    }

    public final void setup(int time, int fireType) {
        this.style = fireType;
        timeLeft = time;
        for (int i = 0; i < 4; i++) {
            particleState[i][1] = 0;
            // Each burst waits 300 to 599 time units before its first launch, since the absolute
            // remainder lies in 0..299.
            particleState[i][0] = 300 + Math.abs(Rng.nextInt() % 300);
        }
    }

    public final void reset() {
        for (int i = 0; i < 4; i++) {
            particleState[i][1] = 0;
        }
        active = false;
        // A negative timeLeft makes update return at once and leaves active false, so nothing
        // moves or draws until setup runs again.
        timeLeft = -1;
    }

    private void launchBurst(int ball, int x, int y) {
        particleState[ball][0] = 1000 + (Rng.nextInt() % 1000);
        // Element 2 keeps the starting time so render can turn the remaining share of it into an
        // animation frame.
        particleState[ball][2] = particleState[ball][0];
        int particleIndex = 0, angle, baseSpeed, speed, speedX, speedY;
        baseSpeed = (1000 + (Rng.nextInt() % 400)) << 8;

        // the first six particles spread evenly, the rest fly in random directions
        for (int i = ball * 12; i < (ball + 1) * 12; i++, particleIndex++) {
            if (particleIndex < 6) {
                // Angles step by 512/12, so particles 0 to 5 get 0, 42, 85, 128, 170 and 213.
                angle = (particleIndex << 9) / 12;
                speed = baseSpeed + ((Rng.nextInt() % 100) << 8);
                speedX = speed * Rng.cos(angle);
                speedY = speed * Rng.sin(angle);
            } else {
                angle = Math.abs(Rng.nextInt()) % 256;
                speed = (300 + (Math.abs(Rng.nextInt()) % 1200)) << 8;
                speedX = speed * Rng.cos(angle);
                speedY = speed * Rng.sin(angle);
            }
            particles[i][0] = x << 8;
            particles[i][1] = y << 8;
            // The product of the shifted speed and the trig value is shifted down by 14 and stored
            // as the per-1000-time-unit velocity that update applies.
            particles[i][2] = speedX >> 14;
            particles[i][3] = speedY >> 14;
        }
        particleState[ball][1] = 1;
    }

    public final int update(int t) {

        timeLeft -= t;
        if (timeLeft < 0) {
            active = false;
            return -1;
        }

        active = false;

        // Bursts are only relaunched while show time remains; at exactly zero, launched particles
        // keep moving but expired bursts stay down.
        if (timeLeft > 0) {
            for (int i = 0; i < 4; i++) {

                if (particleState[i][0] <= 0) {
                    if (style == 0) {
                        // Style 0 starts a burst on one of four strips: the top at y 128 from x
                        // 64, the right at x 448, the bottom at y 364, and the left at x 64; a
                        // width of 1 pins that coordinate.
                        int[] lx = { 64, 448, 64, 64 };
                        int[] wx = { 512, 1, 512, 1 };
                        int[] ly = { 128, 128, 364, 128 };
                        int[] wy = { 1, 128, 1, 128 };
                        int idx = Rng.nextInt() % 4;

                        launchBurst(i, lx[idx] + Rng.nextInt() % wx[idx], ly[idx] + Rng.nextInt() % wy[idx]);
                    } else {
                        // Other styles pick a point within rangeX and rangeY of the centre in
                        // screen pixels and convert it to the 512-unit space; x 120 on a 240-wide
                        // screen becomes 256.
                        launchBurst(i,
                                ((centerX + Rng.nextInt() % rangeX) << 9) / DisplayUtil.getWidth(),
                                ((centerY + Rng.nextInt() % rangeY) << 9) / DisplayUtil.getHeight());
                    }
                }
            }
        }

        for (int i = 0; i < 4; i++) {
            // Every burst's timer counts down, launched or not, so reaching zero triggers its next
            // relaunch.
            particleState[i][0] -= t;
            if (particleState[i][1] != 0) {
                active = true;
                for (int j = i * 12; j < (i + 1) * 12; j++) {
                    particles[j][0] += (particles[j][2] * t) / 1000;
                    // Each step also adds a fixed downward nudge of 40, and vertical speed grows
                    // by 40 per time unit, which acts like gravity.
                    particles[j][1] += (particles[j][3] * t) / 1000 + 40;
                    particles[j][3] += t * 40;
                }
            }
        }
        return -1;
    }

    public final void render(Graphics g) {
        if (!active) return;

        int xSize = DisplayUtil.getWidth(), ySize = DisplayUtil.getHeight();
        Animation sparkImg;
        for (int i = 0; i < particles.length; i++) {
            int idx = i / 12;
            if (particleState[idx][1] == 0) {
                // Skips the rest of this burst's twelve rows; the loop's own increment then lands
                // on the next burst.
                i += 11;
                continue;
            }

            int px = (xSize * (particles[i][0] >> 8)) >> 9;
            int py = (ySize * (particles[i][1] >> 8)) >> 9;
            if (style == 0) {
                sparkImg = sparkImage;
            } else {
                sparkImg = altSparkImage;
                // Only non-zero styles follow the game's scroll offset.
                px += Game.getOffsetX();
                py += Game.getOffsetY();
            }
            // fade through the frames as the burst's time runs out
            int lastFrame = sparkImg.getFrameCount() - 1;
            // The frame goes from 0 at launch to the last frame as time runs out; with 8 frames
            // and 500 of 1000 left it is 7 - 3 = 4.
            sparkImg.setFrame(lastFrame - lastFrame * particleState[idx][0] / particleState[idx][2]);
            sparkImg.draw(g, px, py);
        }
    }
}
