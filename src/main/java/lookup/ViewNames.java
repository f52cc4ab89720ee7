/*
 * Joins prefix, row, separator and column in that order: concat(2, 4, "x", "_") gives "x2_4".
 */
package lookup;

/**
 * Builds the name of a tile view from its row and column: concat(2, 4, "x", "") gives "x24".
 */
public abstract class ViewNames {
    public static String concat(int row, int column, String prefix, String separator) {
        return prefix + row + separator + column;
    }
}
