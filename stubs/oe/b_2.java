// Stand-in for RxJava 2's Consumer (library not served): b(value) plays accept(value).
package oe;

public interface b_2 {
    void b(Object value);
}
