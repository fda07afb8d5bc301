// Stand-in (plain, members used only) for Firestore's LocalStore, which is not served: its mutation queue.
package local;

import com.google.protobuf.h_2;

public class MutationStore {
    public MutationQueue mutationQueue;

    public interface MutationQueue {
        void setLastStreamToken(h_2 streamToken);
    }
}
