// Stand-in (plain, members used only) for the Remote Config rollouts registrar, which is not served; named as the merged callback code names it.
package rollouts;

public interface RolloutsRegistrar {
    void register();
}
