/*
 * Compares names with String.compareTo and ignores kind. The comparison is case-sensitive: "Zeta"
 * sorts before "alpha" because uppercase letters have lower character codes. A null name counts as
 * an empty string, so it ties with "" and comes before any other name.
 */
package sorters;

import cg.ongsala.sala.model.Entreprise;

import java.util.Comparator;

/**
 * Orders search results. Kind 1 sorts entreprises by name; a null name sorts first.
 */
public final class EntrepriseComparator implements Comparator<Entreprise> {
    public final int kind;

    public EntrepriseComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Entreprise a, Entreprise b) {
        String left = a.getName() == null ? "" : a.getName();
        String right = b.getName() == null ? "" : b.getName();
        return left.compareTo(right);
    }
}
