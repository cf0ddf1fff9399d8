/*
 * Lays out menu items as a grid of at most three columns, sizes the screen to fit, draws the grid
 * and moves a row-major cursor with the numeric keys. setItems must run before rendering or key
 * handling, because it sets the item array and grid shape that the other methods read. Drawing and
 * navigation only act while menuBar reports state 2.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GridMenu extends Screen {

	private MenuItem[] items;
    int cursor;
    private int columns;
    private int rows;
    private int dx;
    private int dy;

    public GridMenu(int type) {
        super(type);
    }

    public final void setItems(MenuItem[] itms) {
        cursor = 0;
        items  = itms;

        if (items.length <= 3) {
            columns = items.length;
            rows = 1;
        } else {
            columns = 3;
            // Rows round up, so 7 items give 2 + 1 = 3 rows of three.
            rows = items.length / 3 + ((items.length % 3 != 0) ? 1 : 0);
        }
        layoutGrid();
    }

    protected final void layoutGrid() {

        Animation im = ResourceLoader.getAnimation(327691);
        dx = im.getWidth();
        dy = im.getHeight();

        // Each cell is one animation frame in size, with a 15-pixel margin on each side and 10
        // pixels between cells; three 40-wide columns give 30 + 120 + 20 = 170.
        setSize(30 + columns * dx + (columns - 1) * 10,
          30 + rows * dy + (rows - 1) * 10);
    }

    public final void render(Graphics g) {
        super.render(g);
    	if (menuBar.getState() != 2) return;

        int sx = x + 15;
        int sy = y + 15;
        for (int i = 0; i < rows; i++) {
            int px = sx;
            for (int j = 0; j < columns; j++) {
                int n = i * columns + j;
                if (n >= items.length) {
                    break;
                }

                if (cursor == n) {
                	// The highlight is drawn first so the item draws over it, and the arrow sits
                	// one full cell height above the cell centre.
                	items[n].drawHighlight(g, px + dx/2, sy + dy/2);

                }
                items[n].draw(g, px + dx/2, sy + dy/2);
                if (cursor == n) {
                	Pointer.arrow.draw(g, px + dx/2, sy - dy/2);
                }
                px += dx + 10;
            }
            sy += dy + 10;
        }
    }

    public final int updateState(int ticks) {
        int flags = super.updateState(ticks);
        for (int i = 0; i < items.length; i++) {
            MenuItem.update(ticks);
        }
        return(flags);
    }

    /**
     * key is the code passed to mapKey, and type the event kind. Only type 0 moves the cursor.
     */
    public final void onKeyEvent(int key, int type) {
        super.onKeyEvent(key, type);

        if (menuBar.getState() != 2) return;
        if (type == 0) {
            switch (DisplayUtil.mapKey(key)) {
            case Canvas.KEY_NUM4:
                if (cursor % columns == 0) {
                    // Left from the first column wraps to the row's end, clamped to the last item
                    // on a short final row; with 7 items, cursor 6 stays at 6.
                    cursor = Math.min(cursor + (columns - 1), items.length - 1);
                } else {
                    cursor -= 1;
                }
                break;

            case Canvas.KEY_NUM6:
                if ((cursor + 1) % columns == 0 || cursor == items.length - 1) {
                    // Right past the row's end or past the last item returns to the row's first
                    // column.
                    cursor -= cursor % columns;
                } else {
                    cursor += 1;
                }
                break;

            case Canvas.KEY_NUM2:
                // Vertical moves wrap by the item count rather than by rows; with 7 items, up from
                // 1 gives 5 and down from 5 gives 1.
                cursor -= columns;
                if (cursor < 0) {
                    cursor += items.length;
                }
                break;

            case Canvas.KEY_NUM8:
                cursor += columns;
                if (cursor >= items.length) {
                    cursor -= items.length;
                }
                break;

            case Canvas.KEY_NUM5:
                confirm(0);
                break;
            }
            return;
        }
    }

    public final MenuItem selectedItem() {
        return items[cursor];
    }
}
