// Stand-in (plain, members used only) for firebase-components' ComponentContainer, which is not served; named as the merged callback code names it.
package components;

public interface Container {
    <T> T get(Class<T> type);

    Object getDeferred(Class<?> type);

    Object getProvider(Class<?> type);

    Object getQualified(QualifiedKey key);
}
