// Stand-in (plain, members used only) for firebase-components' ComponentFactory, which is not served; named as the merged callback code names it.
package components;

public interface Factory {
    Object createComponent(Container container);
}
