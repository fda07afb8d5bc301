package util.concurrent;

public final class ListenerHolder implements oe.b_2 {
    public le.b_2 listener;


    // Stores the given listener.
    @Override
    public final void b(Object listener) {
        // Anything that is not an le.b_2 throws ClassCastException here.
        this.listener = (le.b_2) listener;
    }
}
