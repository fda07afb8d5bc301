/*
 * Runs a frame loop on its own thread. Each pass of run() calls step(), which spawns, moves,
 * bursts and removes particles, then drawFrame(), which paints them, then sleeps. start() and
 * stop() guard the thread field, and clearing that field is what ends the loop.
 */
package cg.ongsala.sala.views.customview.fireworker.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * A night sky with fireworks, drawn on the surface by a thread of its own between start() and
 * stop(): rockets rise from the bottom edge and burst into sparks that fall and fade.
 */
public class NightScene extends SurfaceView implements Runnable {
    /**
     * Sleeping 33 ms caps the loop near 30 frames a second, and drawing time lowers that further.
     */
    private static final long FRAME_MS = 33;
    /**
     * Added to vy every frame, in pixels per frame, for rockets and sparks alike.
     */
    private static final float GRAVITY = 0.15f;
    private static final int SPARKS_PER_BURST = 40;
    private static final int[] COLORS = {
            Color.rgb(255, 82, 82), Color.rgb(255, 214, 0), Color.rgb(105, 240, 174),
            Color.rgb(64, 196, 255), Color.rgb(224, 64, 251), Color.WHITE
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /** Rockets and sparks alike: only the drawing thread touches them. */
    private final List<Particle> rockets = new ArrayList<>();
    private final List<Particle> sparks = new ArrayList<>();
    private volatile Thread thread;

    public NightScene(Context context) {
        this(context, null);
    }

    public NightScene(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the fireworks; does nothing while they already run. */
    public synchronized void start() {
        if (thread == null) {
            thread = new Thread(this, "NightScene");
            thread.start();
        }
    }

    /** Stops the fireworks and waits briefly for the last frame to be posted. */
    public synchronized void stop() {
        Thread running = thread;
        // Cleared before the interrupt, so the loop ends even if the interrupt arrives outside
        // sleep.
        thread = null;
        if (running != null) {
            running.interrupt();
            try {
                // Waits at most 500 ms, then returns whether or not the thread has finished.
                running.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean isRunning() {
        return thread != null;
    }

    @Override
    public void run() {
        // Ends once stop() clears the field or a later start() installs a different thread.
        while (thread == Thread.currentThread()) {
            step();
            drawFrame();
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void step() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) return;
        // About two rockets a second, each aimed to burst in the upper half of the sky.
        if (random.nextInt(15) == 0) {
            // A rocket slowed by GRAVITY climbs about v²/(2·GRAVITY) pixels, so this aims at 50 to
            // 90 % of the height. For example, with height 1000 and a draw of 0.5: 2·0.15·1000·0.7
            // = 210, so v ≈ 14.5 px per frame and the rocket bursts about 700 px up.
            float speed = (float) Math.sqrt(2 * GRAVITY * height * (0.5f + random.nextFloat() * 0.4f));
            rockets.add(new Particle(width * (0.1f + random.nextFloat() * 0.8f), height, 0, -speed,
                    COLORS[random.nextInt(COLORS.length)]));
        }
        for (Iterator<Particle> it = rockets.iterator(); it.hasNext(); ) {
            Particle rocket = it.next();
            rocket.move();
            // A rocket bursts at the top of its climb.
            if (rocket.vy >= 0) {
                it.remove();
                for (int i = 0; i < SPARKS_PER_BURST; i++) {
                    // Spreads the 40 sparks evenly, 9° apart, each with its own speed of 2 to 5 px
                    // per frame.
                    double angle = 2 * Math.PI * i / SPARKS_PER_BURST;
                    float speed = 2 + random.nextFloat() * 3;
                    sparks.add(new Particle(rocket.x, rocket.y, (float) (Math.cos(angle) * speed),
                            (float) (Math.sin(angle) * speed), rocket.color));
                }
            }
        }
        for (Iterator<Particle> it = sparks.iterator(); it.hasNext(); ) {
            Particle spark = it.next();
            spark.move();
            // At 0.02 a frame a spark lasts about 50 frames, near 1.7 s, unless it falls below the
            // bottom first.
            spark.life -= 0.02f;
            if (spark.life <= 0 || spark.y > height) it.remove();
        }
    }

    private void drawFrame() {
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.lockCanvas();
        // Null while the surface is not ready. The frame is then not drawn, although step() has
        // already moved the scene.
        if (canvas == null) return;
        try {
            canvas.drawColor(Color.rgb(11, 16, 38));
            for (Particle rocket : rockets) {
                paint.setColor(rocket.color);
                canvas.drawCircle(rocket.x, rocket.y, 4, paint);
            }
            for (Particle spark : sparks) {
                paint.setColor(spark.color);
                // Set after setColor, which restores full alpha; life 0.5 gives alpha 127.
                paint.setAlpha((int) (255 * spark.life));
                canvas.drawCircle(spark.x, spark.y, 3, paint);
            }
            paint.setAlpha(255);
        } finally {
            // In finally so the locked canvas is always posted, even if drawing throws.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    private static final class Particle {
        float x;
        float y;
        float vx;
        float vy;
        final int color;
        float life = 1f;

        Particle(float x, float y, float vx, float vy, int color) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.color = color;
        }

        void move() {
            x += vx;
            y += vy;
            vy += GRAVITY;
        }
    }
}
