/*
 * An abstract source where subclasses supply an item and the list of names taken from it; the
 * constructor flag goes to BaseSource.
 */
package app.state;

import java.util.List;

public abstract class ListSource<T> extends BaseSource<T> {
    public abstract T obtainItem();

    public abstract List<String> listNames(T item);

    public ListSource(boolean flag) {
        super(flag);
    }
}
