/**
 * Sizes a square grid of diamond tiles from the screen and tile sprite, and maps grid cells to
 * screen positions. It keeps tileOrder, a permutation of all cell indices that shuffle picks from
 * six patterns. The constructor measures the tile from the sprite's last frame and then calls
 * shuffle, and each shuffle also clears the offsets and selectedTile.
 */
public final class TileLayout {


    Animation tileSprite;
    int screenWidth;
    int screenHeight;
	int offsetX = 0;
    int offsetY = 0;
   
    int tileOrder[];
    
    private int lastPattern = -1;
   
    int columns;
	int rows;
	private int tileWidth;
    private int tileHeight;
    
    int originX;
    int originY;

    int selectedTile;
    
	public TileLayout(){
        tileSprite = 
        	ResourceLoader.getAnimation(393410);
        tileSprite.setFrameRange(0, 1, false);
        ResourceLoader.getAnimation(393411);
        screenWidth = DisplayUtil.getWidth();
        screenHeight = DisplayUtil.getHeight();
        originX = tileSprite.getWidth() >> 1;
        originY = tileSprite.getHeight() >> 1;
        tileSprite.setFrame(tileSprite.getFrameCount() - 1);
        Rect r = tileSprite.getRect(0);
        tileWidth = r.width;
        tileHeight = r.height;
        tileSprite.setFrame(0);
        // Rows and columns use the same formula, so the grid is square; a 240x320 screen with
        // 40-pixel tiles gives 1680 / 160 + 2 = 12.
        columns = 3 * (screenHeight + screenWidth) / (4 * tileWidth) + 2;
        rows = 3 * (screenHeight + screenWidth) / (4 * tileWidth) + 2;
        tileOrder = new int[rows * columns];
        shuffle();
        
	}

    /**
     * One step in x moves tileWidth right and tileWidth up, and one step in y moves tileHeight
     * right and down, which gives the diamond layout.
     */
    final int projectX(int x, int y) {
        return tileHeight * y + tileWidth * x - (screenHeight >> 1) - 4 * originX;
    }

    final int projectY(int x, int y) {
        return tileHeight * y - tileWidth * x + (screenHeight >> 1) - 2 * originY;
    }
	
	
	public void shuffle() {
        offsetX = 0;
        offsetY = 0;
        
        selectedTile = -1;
        
        // pick an ordering pattern different from the previous one
        int pattern = 0;
		// Rerolls until the pattern differs from the previous call's, so the same order never
		// comes twice in a row.
		while ((pattern = Rng.nextInt() % 6) == lastPattern)
			;
        
		lastPattern = pattern;

		int j = 0;
		switch (pattern) {
		case 0:
			for (int i = 0; i < rows * columns; i++) {
				tileOrder[i] = i;
			}
			break;

		case 1:
			// Even indices come first, then odd ones.
			for (int i = 0; i < rows * columns; i += 2) {
				tileOrder[j++] = i;
			}
			for (int i = 1; i < rows * columns; i += 2) {
				tileOrder[j++] = i;
			}
			break;

		case 2:
			for (int i = 0; i < rows * columns; i++) {
				tileOrder[i] = i;
			}
			for (int i = 0; i < 100; i++) {
				int n1 = Rng.nextInt() % (rows * columns);
				int n2 = Rng.nextInt() % (rows * columns);
				int temp = tileOrder[n1];
				tileOrder[n1] = tileOrder[n2];
				tileOrder[n2] = temp;
			}
			break;

		case 3:
			for (int i = 0; i < rows; i++) {
				for (int k = 0; k < columns; k++) {
					// Reads the grid transposed, which relies on rows equalling columns as the
					// constructor sets.
					tileOrder[j++] = k * columns + i;
				}
			}
			break;

		case 4:
			for (int i = 0; i < rows; i += 2) {
				for (int k = i * columns; k < (i + 1) * columns; k++) {
					tileOrder[j++] = k;
				}
			}
			for (int i = 1; i < rows; i += 2) {
				for (int k = i * columns; k < (i + 1) * columns; k++) {
					tileOrder[j++] = k;
				}
			}
			break;

		case 5:
			for (int i = 0; i < columns; i += 2) {
				// Stepping by rows visits one column from top to bottom; even columns come first,
				// then odd ones.
				for (int k = 0; k < rows * columns; k += rows) {
					tileOrder[j++] = k + i;
				}
			}
			for (int i = 1; i < columns; i += 2) {
				for (int k = 0; k < rows * columns; k += rows) {
					tileOrder[j++] = k + i;
				}
			}
			break;
		}
    }

}
