// Stand-in (plain, members used only) for Storage's StorageTask and its cancellation token, which is not served; named as the merged callback code names it.
package com.google.firebase.storage;

public class m_2 {
    /** The task's work (run()); nothing to do in the stand-in. */
    public void g() {
    }

    /** ensureFinalState(); nothing to settle in the stand-in. */
    public void a() {
    }

    public static final class a_2 {
    }
}
