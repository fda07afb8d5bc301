package app.ui;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;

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
        SpringConfig springConfig = new SpringConfig(stiffness, damping);

        // Register a new spring with the host's spring system.
        Spring spring = host.springSystem.createSpring();
        spring.setSpringConfig(springConfig);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring s) {
                double currentValue = s.getCurrentValue();
                // Translation is screenHeight minus the spring value: with screenHeight 2000, a
                // value of 600 gives 1400, reaching 0 at the end value.
                float value = (float) (host.screenHeight - currentValue);
                target.setTranslationY(value);
            }

            @Override
            public void onSpringEndStateChange(Spring s) {
                // Clears firstOnly, which switches the host from staggered initial items to
                // per-position animation.
                host.firstOnly = false;
            }
        });

        // Move the spring's end value to the screen height and notify its listeners.
        double endValue = host.screenHeight;
        // This calls onSpringEndStateChange above as well, so host.firstOnly is cleared as soon as
        // any task runs.
        spring.setEndValue(endValue);
    }
}
