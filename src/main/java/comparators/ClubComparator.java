/*
 * Compares clubs by their club name with String.compareTo, after turning a null name into the
 * empty string.
 */
package comparators;

import cg.ongsala.sala.model.EnglishClub;

import java.util.Comparator;

/**
 * Orders search results. Kind 1 sorts clubs by name; a null name sorts first.
 */
public final class ClubComparator implements Comparator<EnglishClub> {
    public final int kind;

    public ClubComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(EnglishClub a, EnglishClub b) {
        // The comparison is case-sensitive and goes by UTF-16 code: "Zeta" sorts before "alpha"
        // because 'Z' is 90 and 'a' is 97.
        String left = a.getClub() == null ? "" : a.getClub();
        String right = b.getClub() == null ? "" : b.getClub();
        return left.compareTo(right);
    }
}
