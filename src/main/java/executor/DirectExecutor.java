/*
 * Runs each task synchronously on the calling thread; mode is stored, but every value reaches the
 * same default branch.
 */
package executor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public final int mode;

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Runnable command) {
        switch (mode) {
            default:
                command.run();
                break;
        }
    }

}
