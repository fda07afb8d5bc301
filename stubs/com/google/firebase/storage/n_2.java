// Stand-in (plain, members used only) for Storage's task-state hook, which is not served; named as the merged callback code names it.
package com.google.firebase.storage;

public final class n_2 {
    public static final n_2 c = new n_2();

    public void b(m_2 task) {
    }
}
