// Stand-in (plain, members used only) for firebase-components' Qualified, which is not served; named as the merged callback code names it.
package components;

public final class QualifiedKey {
}
