package foreground;

import androidx.work.impl.foreground.a_2;

import c8.b_2;
import p3.h_2;
import t3.s_2;

public final class StartForegroundRunnable implements Runnable {

    public final a_2 processor;

    public final String workSpecId;

    public StartForegroundRunnable(a_2 processor, String workSpecId) {
        this.processor = processor;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        s_2 workSpec = processor.a.f.c(workSpecId);
        // Only a spec that exists and passes b() is registered.
        if(workSpec != null && workSpec.b()) {
            // Both maps are written under processor.c with the same key. Readers holding that lock
            // see the two entries together.
            synchronized (processor.c) {
                processor.f.put(b_2.A(workSpec), workSpec);

                a_2 p = processor;
                var processor =
                        h_2.a(
                                p.r, workSpec, p.b.a(), p
                        );
                this.processor.q.put(b_2.A(workSpec), processor);
            }
        }
    }
}
