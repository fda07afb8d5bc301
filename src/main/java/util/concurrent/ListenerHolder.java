package util.concurrent;

public final class ListenerHolder implements io.reactivex.functions.Consumer {
    public io.reactivex.disposables.Disposable listener;


    // Stores the given listener.
    @Override
    public final void accept(Object listener) {
        // Anything that is not a Disposable throws ClassCastException here.
        this.listener = (io.reactivex.disposables.Disposable) listener;
    }
}
