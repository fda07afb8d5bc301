// Stand-in (plain, members used only) for a Firestore local document, which is not served; named as the merged callback code names it.
package documents;

public interface Document {
    boolean isPending();
}
