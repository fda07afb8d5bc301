// Stand-in (plain, members used only) for Storage's OnRaise listener, which is not served; named as the merged callback code names it.
package com.google.firebase.storage;

public final class p_2 {
    public interface a_2 {
        void c(Object listener, m_2.a_2 cancellationToken);
    }
}
