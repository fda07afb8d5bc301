// Stand-in (plain, members used only) for the installation id store, which is not served; named as the merged callback code names it.
package ids;

public interface IdStore {
}
