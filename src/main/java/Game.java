/*
 * One thread calls tick with the elapsed milliseconds every 40 ms and repaints, while keys arrive
 * on the UI thread; tick, paint, keyPressed and setState all lock the canvas, so they never
 * interleave. setState reshuffles the tiles, resets the fireworks and, for the menu or a quiz,
 * installs a new screen. tick advances that screen and, once its status is 0, turns a menu choice
 * into setState(2, row) or ends a quiz.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas and its loop. States: 0 the title, 1 the menu, 2 a quiz. The tiles are
 * the background of every state and come in again, one more each tick, after each change.
 */
public final class Game extends Canvas implements Runnable {

    static Game instance;

    TileLayout tiles;
    int tilesShown;
    final IconCarousel carousel = new IconCarousel();
    final Fireworks fireworks = new Fireworks();
    /**
     * One item per choiceTable row, so an item's index is the quiz row passed to setState(2, i).
     */
    final MenuItem[] items = new MenuItem[GameData.choiceTable.length];
    int state;
    Screen screen;

    Game() {
        setFullScreenMode(true);
    }

    void start() {
        instance = this;
        // Tiles and items exist before setState uses them, and the thread starts last, so tick
        // never finds them unset.
        tiles = new TileLayout();
        for (int i = 0; i < items.length; i++) {
            items[i] = new MenuItem();
        }
        carousel.setFrameCount(6);
        setState(0, 0);
        new Thread(this).start();
    }

    public static int getOffsetX() {
        return instance.tiles.offsetX;
    }

    public static int getOffsetY() {
        return instance.tiles.offsetY;
    }

    /**
     * param is the quiz's choiceTable row in state 2.
     */
    synchronized void setState(int next, int param) {
        state = next;
        tiles.shuffle();
        tilesShown = 0;
        fireworks.reset();
        if (next == 0) {
            carousel.onEnter();
        } else if (next == 1) {
            GridMenu menu = new GridMenu(1);
            menu.setItems(items);
            screen = menu;
        } else {
            screen = new OptionScreen(param);
        }
    }

    public void run() {
        long last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            // Real elapsed time, so a slow frame gives a larger t.
            tick((int) (now - last));
            last = now;
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    synchronized void tick(int t) {
        if (tilesShown < tiles.tileOrder.length) {
            tilesShown++;
        }
        if (state == 0) {
            // The title returns before screen is touched, since no screen exists until the menu is
            // first entered.
            carousel.onTick(t);
            return;
        }
        if (state == 1) {
            fireworks.update(t);
        }
        screen.updateState(t);
        // updateState's return value is ignored; only status ends a screen.
        if (screen.status != 0) {
            return;
        }
        if (state == 1) {
            MenuItem selected = ((GridMenu) screen).selectedItem();
            int i = 0;
            while (items[i] != selected) {
                i++;
            }
            DisplayUtil.setState(2, i);
        } else {
            // The quiz is kept in a local in case onExit calls setState and replaces screen;
            // fireworks start after onExit, so the reset in any setState it triggers cannot clear
            // them.
            Screen quiz = screen;
            quiz.onExit();
            if (quiz.result == 0) {
                fireworks.setup(5000, 0);
            }
        }
    }

    protected synchronized void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < tilesShown; i++) {
            // Tile number to grid cell: with 12 columns, tile 27 is column 3, row 2.
            int x = tiles.tileOrder[i] % tiles.columns;
            int y = tiles.tileOrder[i] / tiles.columns;
            tiles.tileSprite.draw(g, tiles.projectX(x, y), tiles.projectY(x, y));
        }
        if (state == 0) {
            carousel.render(g, getWidth() / 2, getHeight() / 2);
            return;
        }
        screen.render(g);
        if (state == 1) {
            fireworks.render(g);
        }
    }

    /**
     * The left soft key (-6 on the emulator's phones) reaches a screen as key 1 of kind 3, every
     * other key as its code of kind 0. On the title, fire opens the menu.
     */
    protected synchronized void keyPressed(int keyCode) {
        if (state == 0) {
            if (DisplayUtil.mapKey(keyCode) == KEY_NUM5) {
                DisplayUtil.setState(1, 0);
            }
        } else if (keyCode == -6) {
            screen.onKeyEvent(1, 3);
        } else {
            screen.onKeyEvent(keyCode, 0);
        }
    }
}
