/*
 * Cycles through up to six icons in a clipped area, sliding the current icon and the next one 30
 * pixels right over each 1500-tick period. updateFrame advances the shared timer and index only
 * while alpha is 255, and render reads them to place both icons. setFrameCount limits how many
 * icons of the table are used.
 */
import javax.microedition.lcdui.Graphics;

public final class IconCarousel extends Widget {

    private int frameCount;

    private int frameTimer = 0;

    private static final int[] iconIds = {
        327736,
        327737,
        327738,
        327739,
        327740,
        327741,
    };

    private int frameIndex = -1;

    IconCarousel() {
    }

    public final void onTick(int t) {
        super.onTick(t);
    }

    public final void onEnter() {
        super.onEnter();
    }

    public final void render(Graphics g, int ox, int oy) {


        Rect r  = layout.getRect(3);

        super.render(g,ox,oy);



        g.setClip(ox + r.x, oy + r.y, r.width, r.height);

        int slide = 0;

        if(frameTimer < 0){
            slide = 0;
        }else{
            // Grows from 0 toward 30 as the timer nears 1500; 750 gives 15.
            slide = 30 * frameTimer / 1500;

        }

        if(frameIndex >= 0){
            Animation icon = ResourceLoader.getAnimation(iconIds[frameIndex]);
            icon.draw(g, ox + r.x + slide + 15, oy + r.y + r.height/2);
        }

        int ix = frameIndex;

        // The next icon wraps to 0 at the end of the table or of frameCount; while frameIndex is
        // still -1, only icon 0 is drawn.
        if(frameIndex <  iconIds.length-1 && frameIndex < frameCount - 1){
            ix++;
        }else{
            ix = 0;
        }


        Animation icon = ResourceLoader.getAnimation(iconIds[ix]);
        icon.draw(g, ox + r.x + slide - 15, oy + r.y + r.height/2);

        g.setClip(0, 0, DCPizza.screenWidth, DCPizza.screenHeight);
    }


    public final int updateFrame(int t) {
        if(alpha == 255){
            frameTimer += t;
            if(frameTimer > 1500){
                frameTimer = 0;
                frameIndex++;

                if(frameIndex < iconIds.length && frameIndex < frameCount){
                   ;
                }else{
                    frameIndex = 0;
                }
            }
        }
        return super.updateFrame(t);
    }

    public final void setFrameCount(int frames){
        frameCount = frames;
    }
}
