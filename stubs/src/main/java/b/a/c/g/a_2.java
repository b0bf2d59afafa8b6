// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.g;

/** Animated sprite: steps through tiles of a tiled region. */
public class a_2 extends c {
    public int tile;
    private long[] durations;
    private int[] frames;
    private int step;
    private long stepMillis;

    public a_2(float x, float y, org.andengine.opengl.c.j.c region,
            org.andengine.engine.Engine.VertexBufferObjectManager manager) {
        super(x, y, region.b(), region.c(), region, null, null);
    }

    /** Shows frames[k] for durations[k] milliseconds each, in a loop. */
    public void j0(long[] durations, int[] frames) {
        this.durations = durations;
        this.frames = frames;
        step = 0;
        stepMillis = 0;
        tile = frames[0];
    }

    @Override
    public void onUpdate(float seconds) {
        if (frames != null) {
            stepMillis += (long) (seconds * 1000);
            while (stepMillis >= durations[step]) {
                stepMillis -= durations[step];
                step = (step + 1) % frames.length;
            }
            tile = frames[step];
        }
        super.onUpdate(seconds);
    }
}
