/*
 * readTable maps each Integer id in a resource to the rest of its line; getAnimation reads
 * anims.txt that way on its first call and builds each Animation when first asked.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * An animation id packs a resource file and an index, so 327691 is file 5, item 11. Each id has
 * one line in anims.txt, and one Animation is kept per id.
 */
public final class ResourceLoader {

    private static final Hashtable animations = new Hashtable();
    private static Hashtable specs;

    public static Animation getAnimation(int id) {
        Integer key = new Integer(id);
        Animation a = (Animation) animations.get(key);
        if (a == null) {
            if (specs == null) {
                specs = readTable("/anims.txt");
            }
            // An id with no line gives a null spec, and the Animation constructor then throws.
            a = new Animation((String) specs.get(key));
            animations.put(key, a);
        }
        return a;
    }

    /**
     * Reads a data file whose lines are an id, one space and the rest of the line. Lines that
     * start with # are comments.
     */
    static Hashtable readTable(String name) {
        Hashtable table = new Hashtable();
        try {
            InputStream in = ResourceLoader.class.getResourceAsStream(name);
            StringBuffer line = new StringBuffer();
            // Each byte becomes one char, so only single-byte text survives; end of stream is
            // handled like a newline, so a last line without one is still stored.
            for (int c = in.read(); ; c = in.read()) {
                if (c >= 0 && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                // trim drops a \r from CRLF endings; "7 4 16 16" stores key 7 with "4 16 16", and
                // a repeated id keeps its last line.
                String s = line.toString().trim();
                line.setLength(0);
                int space = s.indexOf(' ');
                if (space > 0 && s.charAt(0) != '#') {
                    table.put(Integer.valueOf(s.substring(0, space)), s.substring(space + 1));
                }
                if (c < 0) {
                    break;
                }
            }
            in.close();
        } catch (IOException e) {
            throw new RuntimeException(name + ": " + e);
        }
        return table;
    }
}
