/*
 * Runs a three-choice question for one level: an intro dialog, then a menu where the player picks
 * an answer, then a dialog saying whether it matched the level's entry in GameData.choiceTable.
 * The state field counts these stages 0, 1 and 2. Each time the base screen's update returns 2
 * after the player dismisses a dialog, updateState advances the stage. In stage 2 the confirm key
 * sets status and result for the caller.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class OptionScreen extends Screen {

    private MenuView menu;
    private int item;
    private int levelIndex;

    private int state;

    public OptionScreen(int level) {
        super(2);
        levelIndex = level;
        state = 0;
        showMessage(217);

        menu = new MenuView();
        menu.configure(1, 1, 2);
        menu.setMode(2);
        menu.setFonts(DCPizza.menuFont, DCPizza.menuHighlightFont, null);

        menu.addItem(0, 1, DisplayUtil.getText(GameData.choiceTable[levelIndex][0]),null,-1);
        // (w<<3)/10 is 80% of the size, so a 240x320 display puts the menu at 192, 256.
        menu.setPosition((DisplayUtil.getWidth()<<3)/10,(DisplayUtil.getHeight()<<3)/10);

        MenuView.setSelection(0);
    }

    public final void render(Graphics g) {
        super.render(g);
        if (state != 1) return;
        if (menuBar.getState() != 2) return;
        menu.draw(g, x, y);
    }

    private void showMessage(int message) {
        // The dialog takes 70% of the width and half the height, a twelfth of the height from the
        // top; each call replaces menuBar.
        int dlgWidth = DisplayUtil.getWidth() * 7/10;
        int dlgHeight = DisplayUtil.getHeight() >> 1;
        int y = DisplayUtil.getHeight() / 12;
        menuBar = new Dialog(dlgWidth, dlgHeight, 0, y, message, 3);
        menuBar.show();
    }

    public final int updateState(int ticks) {
        int ret = super.updateState(ticks);
        if (ret == 2) {
            if (state != 2) {
                if (state == 0) {
                    moveTo((DisplayUtil.getWidth()<<3)/10,(DisplayUtil.getHeight()<<3)/10 - DisplayUtil.getBarHeight());
                } else {
                    if (isAnswerCorrect()) {
                        showMessage(139);
                    } else {
                        showMessage(140);
                    }
                }
                // Returning -1 keeps the 2 from the caller during these stage changes, so only the
                // final stage passes it on.
                ret = -1;
                state++;
            }
        }
        if (state == 1) {
            menu.update(ticks);
        }
        return ret;
    }

    private boolean isAnswerCorrect() {
        return item == GameData.choiceTable[levelIndex][1];
    }

    public final void onKeyEvent(int key, int type) {
        super.onKeyEvent(key, type);
        if (menuBar.getState() != 2) return;

        menuBar.processKey(key, type);


        boolean fire = type == 0 && DisplayUtil.mapKey(key) == Canvas.KEY_NUM5;

        // Confirm is key 1 on event type 3 or mapped KEY_NUM5 on type 0. In state 2 it sets result
        // to 0 for a correct answer and 1 otherwise. Before that, it dismisses the dialog.
        if (key == 1 && type == 3 || fire) {
            if (state == 2) {
                status = 0;
                result = isAnswerCorrect() ? 0 : 1;
            } else {
                menuBar.dismiss();
            }
        }

        if (state == 1) {
            if (type == 0) {
                switch (DisplayUtil.mapKey(key)) {
                case Canvas.KEY_NUM2:
                    item--;
                    // The cursor wraps within 0 to 2, the range isAnswerCorrect compares against.
                    if (item < 0) {
                        item = 2;
                    }
                    MenuView.setSelection(item);
                    break;


                case Canvas.KEY_NUM8:
                    item++;
                    if (item == 3) {
                        item = 0;
                    }
                    MenuView.setSelection(item);
                    break;
                }
            }
            menu.handleKey(key, type);
        }

    }

    public final void onExit() {
        DisplayUtil.setState(1, 0);
    }
}
