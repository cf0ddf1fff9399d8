/*
 * Entry point: startApp builds the Game canvas, stores its size and two system fonts in static
 * fields read through DisplayUtil and Dialog, then starts the loop and shows the canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public final class DCPizza extends MIDlet {

    static int screenWidth;
    static int screenHeight;
    static Font menuFont;
    static Font menuHighlightFont;

    protected void startApp() {
        Game game = new Game();
        screenWidth = game.getWidth();
        screenHeight = game.getHeight();
        menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        menuHighlightFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        // Comes after the statics are set, since the thread it starts paints with them.
        game.start();
        Display.getDisplay(this).setCurrent(game);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
