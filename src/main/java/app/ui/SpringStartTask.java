package app.ui;

import android.view.View;

import java.util.HashMap;

/**
 * Posted by SlideInItemAnimator. Each run builds a new spring for one view.
 */
public final class SpringStartTask implements Runnable {
    public final SlideInItemAnimator host;
    public final int stiffness;
    public final int damping;
    public final View target;

    public SpringStartTask(SlideInItemAnimator host, int stiffness, int damping, View target) {
        this.host = host;
        this.stiffness = stiffness;
        this.damping = damping;
        this.target = target;
    }

    @Override
    public void run() {
        a6.d_2 springConfig = new a6.d_2(stiffness, damping);

        // Register a new spring with the host's spring system.
        a6.f_2 springSystem = host.springSystem;
        a6.c_2 spring = new a6.c_2(springSystem);
        HashMap springs = springSystem.a;
        String springId = spring.b;
        // Registration refuses a duplicate id in the host's map.
        if (springs.containsKey(springId)) {
            throw new IllegalArgumentException("spring is already registered");
        }
        springs.put(springId, spring);
        spring.a = springConfig;
        spring.h.add(new a6.b_2() {
            @Override
            public void b(a6.c_2 s) {
                double currentValue = s.c.a;
                // Translation is screenHeight minus the spring value: with screenHeight 2000, a
                // value of 600 gives 1400, reaching 0 at the end value.
                float value = (float) (host.screenHeight - currentValue);
                target.setTranslationY(value);
            }

            @Override
            public void c() {
                // Clears firstOnly, which switches the host from staggered initial items to
                // per-position animation.
                host.firstOnly = false;
            }
        });

        // Move the spring's end value to the screen height and notify its listeners.
        double endValue = host.screenHeight;
        // Skipped when the end value already equals screenHeight and a() is true.
        if (spring.f != endValue || !spring.a()) {
            double startValue = spring.c.a;
            spring.f = endValue;
            spring.j.a(springId);
            // This calls the c() above as well, so host.firstOnly is cleared as soon as any task
            // runs.
            for (a6.e_2 listener : spring.h) {
                listener.c();
            }
        }
    }
}
