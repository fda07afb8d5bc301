/*
 * Declares provide, which takes a Supplier and returns a value of its type.
 */
package app.provider;

public interface Provider {

    interface Supplier<T> {
        T get();
    }

    <T> T provide(Supplier<T> supplier);
}
