/*
 * Holds fixed integer tables: arrays of attribute ids, plus int positions into those arrays. All
 * of them are set once when the class initializes. A position constant only means something
 * together with the array it is named for, because the same id can sit at different positions in
 * different arrays. Nothing here computes or checks anything. The arrays and constants agree only
 * because of how they are written, so editing one side means editing the other.
 */
package app.res;

/**
 * Attribute tables. Each array is named after its first attribute id and its length,
 * each index constant after the array it points into and the position it holds.
 */
public abstract class StyleableIds
{
    /**
     * Each index field is a blank final that gets its value in the static block rather than at its
     * declaration. That makes it not a compile-time constant. Code in other classes reads it at
     * run time instead of copying the number in, and it cannot be used as a switch case label.
     */
    public static final int attrs7F040049Of6Index2;
    /**
     * For the 127-entry table, only positions 0, 1, 86 and 116 to 126 get a constant. The other
     * positions still hold ids but have no named way in.
     */
    public static final int attrs01010057Of127Index1;
    public static final int attrs0101000EOf6Index3;
    /**
     * The 27-entry table has constants for positions 1, 2, 5, 6, 10 to 13, 16 to 21, 23, 24 and
     * 26. Positions 0, 3, 4, 7 to 9, 14, 15, 22 and 25 have none.
     */
    public static final int attrs01010034Of27Index20;
    public static final int attrs7F040049Of6Index3;
    public static final int attrs01010057Of127Index86;
    public static final int attrs0101000EOf6Index4;
    public static final int attrs01010034Of27Index21;
    /**
     * Only positions 0 and 4 of the five-entry table get constants. Positions 1 to 3 are reachable
     * only by a literal index.
     */
    public static final int attrs01010000Of5Index0;
    public static final int attrs7F040049Of6Index4;
    public static final int attrs01010057Of127Index116;
    public static final int attrs0101000EOf6Index5;
    public static final int attrs01010034Of27Index23;
    public static final int attrs01010000Of5Index4;
    public static final int attrs7F040049Of6Index5;
    public static final int attrs01010057Of127Index117;
    public static final int attrs01010034Of27Index24;
    public static final int attrs01010057Of127Index118;
    /**
     * Every position of the 23-entry table, 0 through 22, has a constant. This is one of the few
     * long tables with no gaps.
     */
    public static final int attrs01010002Of23Index0;
    public static final int attrs01010034Of27Index26;
    public static final int attrs010100D4Of3Index0;
    public static final int attrs01010057Of127Index119;
    public static final int attrs01010002Of23Index1;
    public static final int attrs010100D4Of3Index1;
    public static final int attrs010100F2Of8Index0;
    public static final int attrs01010057Of127Index120;
    public static final int attrs01010002Of23Index2;
    public static final int attrs010100B2Of5Index0;
    public static final int attrs010100D4Of3Index2;
    public static final int attrs010100F2Of8Index1;
    public static final int attrs01010057Of127Index121;
    public static final int attrs01010002Of23Index3;
    public static final int attrs010100B2Of5Index1;
    public static final int attrs010100F2Of8Index2;
    public static final int attrs01010057Of127Index122;
    public static final int attrs01010002Of23Index4;
    public static final int attrs010100B2Of5Index2;
    public static final int attrs010100D0Of3Index0;
    public static final int attrs010100F2Of8Index3;
    public static final int attrs01010057Of127Index123;
    public static final int attrs01010002Of23Index5;
    public static final int attrs010100B2Of5Index3;
    public static final int attrs010100D0Of3Index1;
    public static final int attrs010100F2Of8Index4;
    public static final int attrs01010057Of127Index124;
    public static final int attrs01010002Of23Index6;
    public static final int attrs010100B2Of5Index4;
    public static final int attrs010100D0Of3Index2;
    public static final int attrs010100F2Of8Index5;
    public static final int attrs01010057Of127Index125;
    public static final int attrs01010002Of23Index7;
    public static final int attrs010100F2Of8Index6;
    public static final int attrs01010057Of127Index126;
    public static final int attrs01010002Of23Index8;
    public static final int attrs010100F2Of8Index7;
    public static final int attrs01010002Of23Index9;
    /**
     * The 16-entry table has constants for 0 to 2 and 10 to 15. Positions 3 to 9 are skipped.
     */
    public static final int attrs01010095Of16Index0;
    public static final int attrs7F04002FOf1Index0;
    public static final int attrs01010002Of23Index10;
    public static final int attrs01010095Of16Index1;
    public static final int attrs01010002Of23Index11;
    public static final int attrs01010095Of16Index2;
    /**
     * This four-entry table has constants for positions 1 to 3 only. Its first entry, position 0,
     * has none.
     */
    public static final int attrs01010119Of4Index1;
    public static final int attrs01010108Of4Index0;
    public static final int attrs01010002Of23Index12;
    public static final int attrs01010095Of16Index10;
    public static final int attrs01010119Of4Index2;
    public static final int attrs01010108Of4Index1;
    public static final int attrs01010002Of23Index13;
    public static final int attrs01010095Of16Index11;
    public static final int attrs01010119Of4Index3;
    public static final int attrs01010108Of4Index2;
    public static final int attrs01010002Of23Index14;
    public static final int attrs01010095Of16Index12;
    public static final int attrs01010108Of4Index3;
    public static final int attrs01010002Of23Index15;
    public static final int attrs01010095Of16Index13;
    public static final int attrs01010142Of4Index0;
    public static final int attrs01010002Of23Index16;
    public static final int attrs01010095Of16Index14;
    public static final int attrs01010142Of4Index1;
    public static final int attrs01010107Of4Index0;
    public static final int attrs01010002Of23Index17;
    public static final int attrs01010095Of16Index15;
    public static final int attrs01010142Of4Index2;
    public static final int attrs01010107Of4Index1;
    public static final int attrs01010002Of23Index18;
    public static final int attrs01010142Of4Index3;
    public static final int attrs01010107Of4Index2;
    public static final int attrs01010002Of23Index19;
    /**
     * The 30-entry table has a constant for every position except 1. So there is Index0 and then
     * Index2 through Index29.
     */
    public static final int attrs010100AFOf30Index0;
    public static final int attrs01010107Of4Index3;
    public static final int attrs01010002Of23Index20;
    public static final int attrs010100AFOf30Index2;
    public static final int attrs01010034Of7Index0;
    public static final int attrs01010002Of23Index21;
    public static final int attrs010100AFOf30Index3;
    public static final int attrs01010034Of7Index1;
    public static final int attrs7F04003DOf8Index0;
    public static final int attrs01010002Of23Index22;
    public static final int attrs010100AFOf30Index4;
    /**
     * The 29-entry table is covered at positions 0 to 3, 7, 9, 10, 12 to 15, 17, 20, 22 and 25 to
     * 28. Every gap between those numbers is an entry with no constant.
     */
    public static final int attrs7F040049Of29Index0;
    public static final int attrs01010034Of7Index2;
    public static final int attrs7F04003DOf8Index1;
    public static final int attrs010100AFOf30Index5;
    public static final int attrs7F040049Of29Index1;
    public static final int attrs01010034Of7Index3;
    public static final int attrs7F04003DOf8Index2;
    /**
     * Only positions 1, 5, 7 and 8 of the nine-entry table have constants. Its first entry, at
     * position 0, has none.
     */
    public static final int attrs010100AEOf9Index1;
    public static final int attrs010100AFOf30Index6;
    public static final int attrs7F040049Of29Index2;
    public static final int attrs01010034Of7Index4;
    public static final int attrs7F04003DOf8Index3;
    public static final int attrs010100AEOf9Index5;
    public static final int attrs010100AFOf30Index7;
    public static final int attrs7F040049Of29Index3;
    public static final int attrs01010034Of7Index5;
    public static final int attrs7F04003DOf8Index4;
    public static final int attrs010100AEOf9Index7;
    public static final int attrs010100AFOf30Index8;
    public static final int attrs7F040049Of29Index7;
    public static final int attrs01010034Of7Index6;
    public static final int attrs7F04003DOf8Index5;
    public static final int attrs010100AEOf9Index8;
    public static final int attrs010100AFOf30Index9;
    public static final int attrs7F040049Of29Index9;
    public static final int attrs7F04003DOf8Index6;
    public static final int attrs010100AFOf30Index10;
    public static final int attrs7F040049Of29Index10;
    /**
     * The 22-entry table has constants for positions 1 to 15, 18 and 19. Positions 0, 16, 17, 20
     * and 21 have none, even though those entries hold ids.
     */
    public static final int attrs01010034Of22Index1;
    public static final int attrs7F04003DOf8Index7;
    /**
     * The three-entry table has constants for positions 0 and 2. The middle entry is left without
     * one.
     */
    public static final int attrs01010176Of3Index0;
    public static final int attrs010100AFOf30Index11;
    public static final int attrs7F040049Of29Index12;
    public static final int attrs01010034Of22Index2;
    public static final int attrs01010176Of3Index2;
    public static final int attrs010100AFOf30Index12;
    public static final int attrs7F040049Of29Index13;
    public static final int attrs01010034Of22Index3;
    /**
     * The nine-entry table starts with the same id as the 30-entry table, 16842927. Its second
     * entry is 16842948, though, where the longer table has 16843072. So a position-1 constant
     * from one cannot stand in for the other, and the 30-entry table has no Index1 at all.
     */
    public static final int attrs010100AFOf9Index0;
    public static final int attrs010100AFOf30Index13;
    public static final int attrs7F040049Of29Index14;
    public static final int attrs01010034Of22Index4;
    public static final int attrs010100AFOf9Index1;
    public static final int attrs010100AFOf30Index14;
    public static final int attrs7F040049Of29Index15;
    public static final int attrs01010034Of22Index5;
    public static final int attrs010100AFOf9Index2;
    public static final int attrs7F04037EOf2Index0;
    public static final int attrs010100AFOf30Index15;
    public static final int attrs7F040049Of29Index17;
    public static final int attrs01010034Of22Index6;
    public static final int attrs010100AFOf9Index3;
    public static final int attrs7F04037EOf2Index1;
    public static final int attrs010100AFOf30Index16;
    public static final int attrs7F040049Of29Index20;
    public static final int attrs01010034Of22Index7;
    public static final int attrs010100AFOf9Index4;
    public static final int attrs010100AFOf30Index17;
    public static final int attrs7F040049Of29Index22;
    public static final int attrs01010034Of22Index8;
    public static final int attrs010100AFOf9Index5;
    public static final int attrs01010034Of27Index1;
    public static final int attrs010100AFOf30Index18;
    public static final int attrs7F040049Of29Index25;
    public static final int attrs01010034Of22Index9;
    public static final int attrs010100AFOf9Index6;
    public static final int attrs01010034Of27Index2;
    public static final int attrs010100AFOf30Index19;
    public static final int attrs7F040049Of29Index26;
    public static final int attrs01010034Of22Index10;
    public static final int attrs010100AFOf9Index7;
    public static final int attrs01010034Of27Index5;
    public static final int attrs010100AFOf30Index20;
    public static final int attrs7F040049Of29Index27;
    public static final int attrs01010034Of22Index11;
    public static final int attrs010100AFOf9Index8;
    public static final int attrs01010034Of27Index6;
    public static final int attrs010100AFOf30Index21;
    public static final int attrs7F040049Of29Index28;
    public static final int attrs01010034Of22Index12;
    public static final int attrs01010034Of27Index10;
    public static final int attrs010100AFOf30Index22;
    public static final int attrs01010034Of22Index13;
    public static final int attrs01010034Of27Index11;
    public static final int attrs010100AFOf30Index23;
    public static final int attrs010100B3Of1Index0;
    public static final int attrs01010034Of22Index14;
    public static final int attrs010102ACOf2Index0;
    public static final int attrs01010034Of27Index12;
    public static final int attrs010100AFOf30Index24;
    public static final int attrs01010034Of22Index15;
    public static final int attrs010102ACOf2Index1;
    public static final int attrs01010034Of27Index13;
    public static final int attrs010100AFOf30Index25;
    public static final int attrs0101013FOf1Index0;
    public static final int attrs01010034Of22Index18;
    public static final int attrs01010034Of27Index16;
    public static final int attrs010100AFOf30Index26;
    public static final int attrs01010034Of22Index19;
    public static final int attrs0101000EOf6Index0;
    public static final int attrs01010034Of27Index17;
    public static final int attrs010100AFOf30Index27;
    public static final int attrs0101000EOf6Index1;
    public static final int attrs01010034Of27Index18;
    public static final int attrs010100AFOf30Index28;
    /**
     * The six-entry and 29-entry tables share their first two ids, 2130968649 and 2130968656. At
     * position 2 they part: 2130968806 in the short table, 2130968657 in the long one. So
     * attrs7F040049Of6Index2 and attrs7F040049Of29Index2, both 2, pick different ids.
     */
    public static final int attrs7F040049Of6Index0;
    public static final int attrs01010057Of127Index0;
    public static final int attrs0101000EOf6Index2;
    public static final int attrs01010034Of27Index19;
    public static final int attrs010100AFOf30Index29;
    /**
     * Six of these arrays have no index constant at all: attrs7F0401BAOf2, attrs010100B3Of4,
     * attrs01010124Of14, attrs7F040417Of1 and the two empty arrays. They can still be read by
     * position, but only with a literal index.
     */
    public static final int[] attrs7F040049Of29;
    public static final int[] attrs010100B3Of1;
    public static final int[] attrs0101013FOf1;
    /**
     * This array has length zero, so any index into it throws ArrayIndexOutOfBoundsException. It
     * is a separate instance from otherEmptyAttrs, so comparing the two with == gives false even
     * though both are empty.
     */
    public static final int[] emptyAttrs;
    public static final int[] attrs7F040049Of6;
    public static final int[] attrs7F0401BAOf2;
    public static final int[] attrs010100F2Of8;
    public static final int[] otherEmptyAttrs;
    public static final int[] attrs01010119Of4;
    public static final int[] attrs01010142Of4;
    public static final int[] attrs01010034Of7;
    public static final int[] attrs01010034Of22;
    public static final int[] attrs01010057Of127;
    public static final int[] attrs7F04002FOf1;
    public static final int[] attrs01010108Of4;
    public static final int[] attrs01010107Of4;
    public static final int[] attrs7F04003DOf8;
    public static final int[] attrs010100AFOf9;
    public static final int[] attrs010100B3Of4;
    public static final int[] attrs010102ACOf2;
    public static final int[] attrs0101000EOf6;
    public static final int[] attrs01010002Of23;
    public static final int[] attrs010100AEOf9;
    public static final int[] attrs01010176Of3;
    public static final int[] attrs7F040417Of1;
    public static final int[] attrs7F04037EOf2;
    public static final int[] attrs01010034Of27;
    public static final int[] attrs010100B2Of5;
    public static final int[] attrs01010124Of14;
    public static final int[] attrs01010095Of16;
    public static final int[] attrs010100AFOf30;
    public static final int[] attrs01010000Of5;
    public static final int[] attrs010100D4Of3;
    public static final int[] attrs010100D0Of3;

    /**
     * This block runs once, when the class is first initialized. All index constants are set
     * before any array, but no assignment reads another field, so the statement order has no
     * effect on the results. Each blank final must be assigned exactly once on every path through
     * this block, or the class does not compile.
     */
    static
    {
        // Each index value equals the number after Index in its name and stays below the length
        // after Of. For example, attrs7F040049Of6Index2 is 2, below 6. A value at or past the
        // length would throw ArrayIndexOutOfBoundsException when used on its array.
        attrs7F040049Of6Index2 = 2;
        attrs01010057Of127Index1 = 1;
        attrs0101000EOf6Index3 = 3;
        attrs01010034Of27Index20 = 20;
        attrs7F040049Of6Index3 = 3;
        // Index 86 of the 127-entry array holds 2130969478, the entry right after 2130969293 at
        // position 85. Counting eight entries per printed row, it is the seventh entry on the
        // eleventh row.
        attrs01010057Of127Index86 = 86;
        attrs0101000EOf6Index4 = 4;
        attrs01010034Of27Index21 = 21;
        attrs01010000Of5Index0 = 0;
        attrs7F040049Of6Index4 = 4;
        attrs01010057Of127Index116 = 116;
        attrs0101000EOf6Index5 = 5;
        attrs01010034Of27Index23 = 23;
        attrs01010000Of5Index4 = 4;
        attrs7F040049Of6Index5 = 5;
        attrs01010057Of127Index117 = 117;
        attrs01010034Of27Index24 = 24;
        attrs01010057Of127Index118 = 118;
        attrs01010002Of23Index0 = 0;
        attrs01010034Of27Index26 = 26;
        attrs010100D4Of3Index0 = 0;
        attrs01010057Of127Index119 = 119;
        attrs01010002Of23Index1 = 1;
        attrs010100D4Of3Index1 = 1;
        attrs010100F2Of8Index0 = 0;
        attrs01010057Of127Index120 = 120;
        attrs01010002Of23Index2 = 2;
        attrs010100B2Of5Index0 = 0;
        attrs010100D4Of3Index2 = 2;
        attrs010100F2Of8Index1 = 1;
        attrs01010057Of127Index121 = 121;
        attrs01010002Of23Index3 = 3;
        attrs010100B2Of5Index1 = 1;
        attrs010100F2Of8Index2 = 2;
        attrs01010057Of127Index122 = 122;
        attrs01010002Of23Index4 = 4;
        attrs010100B2Of5Index2 = 2;
        attrs010100D0Of3Index0 = 0;
        attrs010100F2Of8Index3 = 3;
        attrs01010057Of127Index123 = 123;
        attrs01010002Of23Index5 = 5;
        attrs010100B2Of5Index3 = 3;
        attrs010100D0Of3Index1 = 1;
        attrs010100F2Of8Index4 = 4;
        attrs01010057Of127Index124 = 124;
        attrs01010002Of23Index6 = 6;
        attrs010100B2Of5Index4 = 4;
        attrs010100D0Of3Index2 = 2;
        attrs010100F2Of8Index5 = 5;
        attrs01010057Of127Index125 = 125;
        attrs01010002Of23Index7 = 7;
        attrs010100F2Of8Index6 = 6;
        attrs01010057Of127Index126 = 126;
        attrs01010002Of23Index8 = 8;
        attrs010100F2Of8Index7 = 7;
        attrs01010002Of23Index9 = 9;
        attrs01010095Of16Index0 = 0;
        attrs7F04002FOf1Index0 = 0;
        attrs01010002Of23Index10 = 10;
        attrs01010095Of16Index1 = 1;
        attrs01010002Of23Index11 = 11;
        attrs01010095Of16Index2 = 2;
        attrs01010119Of4Index1 = 1;
        attrs01010108Of4Index0 = 0;
        attrs01010002Of23Index12 = 12;
        attrs01010095Of16Index10 = 10;
        attrs01010119Of4Index2 = 2;
        attrs01010108Of4Index1 = 1;
        attrs01010002Of23Index13 = 13;
        attrs01010095Of16Index11 = 11;
        attrs01010119Of4Index3 = 3;
        attrs01010108Of4Index2 = 2;
        attrs01010002Of23Index14 = 14;
        attrs01010095Of16Index12 = 12;
        attrs01010108Of4Index3 = 3;
        attrs01010002Of23Index15 = 15;
        attrs01010095Of16Index13 = 13;
        attrs01010142Of4Index0 = 0;
        attrs01010002Of23Index16 = 16;
        attrs01010095Of16Index14 = 14;
        attrs01010142Of4Index1 = 1;
        attrs01010107Of4Index0 = 0;
        attrs01010002Of23Index17 = 17;
        attrs01010095Of16Index15 = 15;
        attrs01010142Of4Index2 = 2;
        attrs01010107Of4Index1 = 1;
        attrs01010002Of23Index18 = 18;
        attrs01010142Of4Index3 = 3;
        attrs01010107Of4Index2 = 2;
        attrs01010002Of23Index19 = 19;
        attrs010100AFOf30Index0 = 0;
        attrs01010107Of4Index3 = 3;
        attrs01010002Of23Index20 = 20;
        attrs010100AFOf30Index2 = 2;
        attrs01010034Of7Index0 = 0;
        attrs01010002Of23Index21 = 21;
        attrs010100AFOf30Index3 = 3;
        attrs01010034Of7Index1 = 1;
        attrs7F04003DOf8Index0 = 0;
        attrs01010002Of23Index22 = 22;
        attrs010100AFOf30Index4 = 4;
        attrs7F040049Of29Index0 = 0;
        attrs01010034Of7Index2 = 2;
        attrs7F04003DOf8Index1 = 1;
        attrs010100AFOf30Index5 = 5;
        attrs7F040049Of29Index1 = 1;
        attrs01010034Of7Index3 = 3;
        attrs7F04003DOf8Index2 = 2;
        attrs010100AEOf9Index1 = 1;
        attrs010100AFOf30Index6 = 6;
        attrs7F040049Of29Index2 = 2;
        attrs01010034Of7Index4 = 4;
        attrs7F04003DOf8Index3 = 3;
        attrs010100AEOf9Index5 = 5;
        attrs010100AFOf30Index7 = 7;
        attrs7F040049Of29Index3 = 3;
        attrs01010034Of7Index5 = 5;
        attrs7F04003DOf8Index4 = 4;
        attrs010100AEOf9Index7 = 7;
        attrs010100AFOf30Index8 = 8;
        attrs7F040049Of29Index7 = 7;
        attrs01010034Of7Index6 = 6;
        attrs7F04003DOf8Index5 = 5;
        attrs010100AEOf9Index8 = 8;
        attrs010100AFOf30Index9 = 9;
        attrs7F040049Of29Index9 = 9;
        attrs7F04003DOf8Index6 = 6;
        attrs010100AFOf30Index10 = 10;
        attrs7F040049Of29Index10 = 10;
        attrs01010034Of22Index1 = 1;
        attrs7F04003DOf8Index7 = 7;
        attrs01010176Of3Index0 = 0;
        attrs010100AFOf30Index11 = 11;
        attrs7F040049Of29Index12 = 12;
        attrs01010034Of22Index2 = 2;
        attrs01010176Of3Index2 = 2;
        attrs010100AFOf30Index12 = 12;
        attrs7F040049Of29Index13 = 13;
        attrs01010034Of22Index3 = 3;
        attrs010100AFOf9Index0 = 0;
        attrs010100AFOf30Index13 = 13;
        attrs7F040049Of29Index14 = 14;
        attrs01010034Of22Index4 = 4;
        attrs010100AFOf9Index1 = 1;
        attrs010100AFOf30Index14 = 14;
        attrs7F040049Of29Index15 = 15;
        attrs01010034Of22Index5 = 5;
        attrs010100AFOf9Index2 = 2;
        attrs7F04037EOf2Index0 = 0;
        attrs010100AFOf30Index15 = 15;
        attrs7F040049Of29Index17 = 17;
        attrs01010034Of22Index6 = 6;
        attrs010100AFOf9Index3 = 3;
        attrs7F04037EOf2Index1 = 1;
        attrs010100AFOf30Index16 = 16;
        attrs7F040049Of29Index20 = 20;
        attrs01010034Of22Index7 = 7;
        attrs010100AFOf9Index4 = 4;
        attrs010100AFOf30Index17 = 17;
        attrs7F040049Of29Index22 = 22;
        attrs01010034Of22Index8 = 8;
        attrs010100AFOf9Index5 = 5;
        attrs01010034Of27Index1 = 1;
        attrs010100AFOf30Index18 = 18;
        attrs7F040049Of29Index25 = 25;
        attrs01010034Of22Index9 = 9;
        attrs010100AFOf9Index6 = 6;
        attrs01010034Of27Index2 = 2;
        attrs010100AFOf30Index19 = 19;
        attrs7F040049Of29Index26 = 26;
        attrs01010034Of22Index10 = 10;
        attrs010100AFOf9Index7 = 7;
        attrs01010034Of27Index5 = 5;
        attrs010100AFOf30Index20 = 20;
        attrs7F040049Of29Index27 = 27;
        attrs01010034Of22Index11 = 11;
        attrs010100AFOf9Index8 = 8;
        attrs01010034Of27Index6 = 6;
        attrs010100AFOf30Index21 = 21;
        attrs7F040049Of29Index28 = 28;
        attrs01010034Of22Index12 = 12;
        attrs01010034Of27Index10 = 10;
        attrs010100AFOf30Index22 = 22;
        attrs01010034Of22Index13 = 13;
        attrs01010034Of27Index11 = 11;
        attrs010100AFOf30Index23 = 23;
        attrs010100B3Of1Index0 = 0;
        attrs01010034Of22Index14 = 14;
        attrs010102ACOf2Index0 = 0;
        attrs01010034Of27Index12 = 12;
        attrs010100AFOf30Index24 = 24;
        attrs01010034Of22Index15 = 15;
        attrs010102ACOf2Index1 = 1;
        attrs01010034Of27Index13 = 13;
        attrs010100AFOf30Index25 = 25;
        attrs0101013FOf1Index0 = 0;
        attrs01010034Of22Index18 = 18;
        attrs01010034Of27Index16 = 16;
        attrs010100AFOf30Index26 = 26;
        attrs01010034Of22Index19 = 19;
        attrs0101000EOf6Index0 = 0;
        attrs01010034Of27Index17 = 17;
        attrs010100AFOf30Index27 = 27;
        attrs0101000EOf6Index1 = 1;
        attrs01010034Of27Index18 = 18;
        attrs010100AFOf30Index28 = 28;
        attrs7F040049Of6Index0 = 0;
        attrs01010057Of127Index0 = 0;
        attrs0101000EOf6Index2 = 2;
        attrs01010034Of27Index19 = 19;
        attrs010100AFOf30Index29 = 29;
        // This table holds 29 entries, positions 0 to 28, and 28 is the highest constant for it.
        // Its entry 2130969507 at position 22 also appears at position 17 of attrs010100AFOf30 and
        // position 4 of attrs010100B2Of5. The same id at three positions is why each constant
        // works only with the array named in it.
        attrs7F040049Of29 = (new int[] {
            2130968649, 2130968656, 2130968657, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894,
            2130968895, 2130968934, 2130968957, 2130968958, 2130968989, 2130969112, 2130969120, 2130969126,
            2130969127, 2130969131, 2130969148, 2130969170, 2130969294, 2130969444, 2130969507, 2130969515,
            2130969516, 2130969643, 2130969647, 2130969780, 2130969794
        });
        // The single entry 16842931 is also the first entry of attrs010100B3Of4. Only this
        // one-entry array has a position constant, attrs010100B3Of1Index0.
        attrs010100B3Of1 = (new int[] {
            16842931
        });
        attrs0101013FOf1 = (new int[] {
            16843071
        });
        emptyAttrs = new int[0];
        // In the six-entry table, the last two ids, 2130969647 and 2130969794, are also positions
        // 26 and 28 of the 29-entry table. Here they sit at 4 and 5.
        attrs7F040049Of6 = (new int[] {
            2130968649, 2130968656, 2130968806, 2130969112, 2130969647, 2130969794
        });
        // The two ids rise from first to last like every other array here. No constant names
        // either position.
        attrs7F0401BAOf2 = (new int[] {
            2130969018, 2130969154
        });
        attrs010100F2Of8 = (new int[] {
            16842994, 2130968722, 2130968725, 2130969283, 2130969284, 2130969439, 2130969582, 2130969590
        });
        otherEmptyAttrs = new int[0];
        attrs01010119Of4 = (new int[] {
            16843033, 2130969612, 2130969777, 2130969778
        });
        attrs01010142Of4 = (new int[] {
            16843074, 2130969771, 2130969772, 2130969773
        });
        attrs01010034Of7 = (new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        });
        attrs01010034Of22 = (new int[] {
            16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968970, 2130968971,
            2130968972, 2130968973, 2130968975, 2130968976, 2130968977, 2130968978, 2130968993, 2130969053,
            2130969089, 2130969098, 2130969196, 2130969276, 2130969690, 2130969745
        });
        // The 127 entries are laid out eight per row, so the last row holds seven. Counting from
        // 0, position 116 is 2130969838 and position 126 is 2130969861, the last entry. Like every
        // array here, the ids rise from first to last. Adding or removing an entry moves every
        // later position, and each constant past it must change with it.
        attrs01010057Of127 = (new int[] {
            16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968616, 2130968619, 2130968620, 2130968621, 2130968622, 2130968641,
            2130968695, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968726, 2130968727,
            2130968753, 2130968764, 2130968819, 2130968820, 2130968821, 2130968823, 2130968824, 2130968825,
            2130968826, 2130968851, 2130968853, 2130968874, 2130968905, 2130968954, 2130968955, 2130968956,
            2130968960, 2130968965, 2130968982, 2130968983, 2130968986, 2130968987, 2130968988, 2130969126,
            2130969142, 2130969279, 2130969280, 2130969281, 2130969282, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969478, 2130969479,
            2130969480, 2130969506, 2130969508, 2130969523, 2130969525, 2130969526, 2130969527, 2130969553,
            2130969556, 2130969557, 2130969558, 2130969600, 2130969601, 2130969654, 2130969713, 2130969715,
            2130969716, 2130969717, 2130969719, 2130969720, 2130969721, 2130969722, 2130969733, 2130969734,
            2130969797, 2130969798, 2130969800, 2130969801, 2130969838, 2130969852, 2130969853, 2130969854,
            2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861
        });
        attrs7F04002FOf1 = (new int[] {
            2130968623
        });
        attrs01010108Of4 = (new int[] {
            16843016, 2130968750, 2130968751, 2130968752
        });
        attrs01010107Of4 = (new int[] {
            16843015, 2130968719, 2130968728, 2130968729
        });
        attrs7F04003DOf8 = (new int[] {
            2130968637, 2130968638, 2130968675, 2130968818, 2130968974, 2130969104, 2130969599, 2130969756
        });
        // The ninth entry, 2130969578, sits at position 8, matching attrs010100AFOf9Index8.
        // Position 5 holds 2130968958, which is also position 11 of the 29-entry table.
        attrs010100AFOf9 = (new int[] {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968958, 2130968963, 2130969376,
            2130969578
        });
        // This table has no position constants. Its first entry, 16842931, matches the only entry
        // of attrs010100B3Of1.
        attrs010100B3Of4 = (new int[] {
            16842931, 16842996, 16842997, 16843137
        });
        attrs010102ACOf2 = (new int[] {
            16843436, 16843437
        });
        attrs0101000EOf6 = (new int[] {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        });
        // This table shares 16842766, 16842960, 16843156, 16843230 and 16843231 with
        // attrs0101000EOf6, but at positions 1, 2, 4, 5 and 6 instead of 0 to 4. So
        // attrs0101000EOf6Index2 and attrs01010002Of23Index2, both 2, give 16843156 and 16842960
        // respectively.
        attrs01010002Of23 = (new int[] {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968625, 2130968889,
            2130969137, 2130969138, 2130969459, 2130969576, 2130969803
        });
        // Position 0 holds 16842926, which is also position 1 of the 127-entry table, reached
        // there by attrs01010057Of127Index1. In this table, position 0 has no constant.
        attrs010100AEOf9 = (new int[] {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969512,
            2130969637
        });
        // The first entry, 16843126, is also position 1 of attrs010100B2Of5. Only positions 0 and
        // 2 of this array have constants.
        attrs01010176Of3 = (new int[] {
            16843126, 16843465, 2130969468
        });
        attrs7F040417Of1 = (new int[] {
            2130969623
        });
        attrs7F04037EOf2 = (new int[] {
            2130969470, 2130969476
        });
        // This table begins with 16842804, like attrs01010034Of7 and attrs01010034Of22. Past
        // position 0 the three tables hold different ids. Of the three, only the seven-entry table
        // has an Index0 constant.
        attrs01010034Of27 = (new int[] {
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629, 2130968630,
            2130968642, 2130968799, 2130968879, 2130968947, 2130969106, 2130969111, 2130969119, 2130969139,
            2130969199, 2130969520, 2130969521, 2130969550, 2130969551, 2130969552, 2130969642, 2130969651,
            2130969833, 2130969844
        });
        attrs010100B2Of5 = (new int[] {
            16842930, 16843126, 16843131, 16843362, 2130969507
        });
        // This table has no position constants. Its entry at position 2, 16843074, is also
        // position 0 of attrs01010142Of4, where attrs01010142Of4Index0 does name it.
        attrs01010124Of14 = (new int[] {
            16843044, 16843045, 16843074, 2130969581, 2130969606, 2130969652, 2130969653, 2130969655,
            2130969765, 2130969766, 2130969767, 2130969808, 2130969818, 2130969819
        });
        // Positions 12 to 15 hold 2130969089, 2130969098, 2130969690 and 2130969745. The same ids
        // sit at positions 16, 17, 20 and 21 of attrs01010034Of22. The constants Index12 to
        // Index15 reach them here, while the 22-entry table has no constants for those four
        // positions.
        attrs01010095Of16 = (new int[] {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969089, 2130969098, 2130969690, 2130969745
        });
        // Positions 5 to 10 repeat 2130968890 through 2130968895, which are positions 3 to 8 of
        // attrs7F040049Of29. For example, attrs7F040049Of29Index3 (3) and attrs010100AFOf30Index5
        // (5) reach the same id, 2130968890, in their own arrays.
        attrs010100AFOf30 = (new int[] {
            16842927, 16843072, 2130968720, 2130968807, 2130968808, 2130968890, 2130968891, 2130968892,
            2130968893, 2130968894, 2130968895, 2130969294, 2130969296, 2130969369, 2130969377, 2130969441,
            2130969442, 2130969507, 2130969643, 2130969645, 2130969646, 2130969780, 2130969784, 2130969785,
            2130969786, 2130969787, 2130969788, 2130969789, 2130969791, 2130969792
        });
        // The entry at position 1, 16842970, is also position 1 of attrs01010034Of27. In this
        // table that position has no constant, while the 27-entry table has
        // attrs01010034Of27Index1.
        attrs01010000Of5 = (new int[] {
            16842752, 16842970, 2130969472, 2130969475, 2130969755
        });
        attrs010100D4Of3 = (new int[] {
            16842964, 2130968658, 2130968659
        });
        // Its first entry, 16842960, is also position 1 of attrs0101000EOf6 and position 2 of
        // attrs01010002Of23. Its second entry, 16842994, opens attrs010100F2Of8.
        attrs010100D0Of3 = (new int[] {
            16842960, 16842994, 16842995
        });
    }
}
