// Stand-in for RxJava 2's Disposable (library not served), as a type only.
package le;

public interface b_2 {
}
