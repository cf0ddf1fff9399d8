/**
 * The menu's cursor arrow.
 */
public final class Pointer {

    /**
     * Loaded on Pointer's first use and shared by all callers.
     */
    public static final Animation arrow = ResourceLoader.getAnimation(327693);
}
