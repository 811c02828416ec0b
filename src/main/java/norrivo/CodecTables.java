package norrivo;

/**
 * The code tables that Path and CostComparator read. Modes: 0 UPPER, 1 LOWER, 2 DIGIT, 3 MIXED,
 * 4 PUNCT. Each transition is (bit length << 16) | the latch codes in a row, from the code chart.
 */
public final class CodecTables {

  public static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

  public static final int[][] MODE_TRANSITIONS = {
      // UPPER: L/L 28, D/L 30, M/L 29, then M/L P/L
      {0, (5 << 16) | 28, (5 << 16) | 30, (5 << 16) | 29, (10 << 16) | (29 << 5) | 30},
      // LOWER: no U/L, so D/L then the 4-bit U/L 14
      {(9 << 16) | (30 << 4) | 14, 0, (5 << 16) | 30, (5 << 16) | 29, (10 << 16) | (29 << 5) | 30},
      // DIGIT: U/L 14 in 4 bits, then on from UPPER
      {(4 << 16) | 14, (9 << 16) | (14 << 5) | 28, 0, (9 << 16) | (14 << 5) | 29,
          (14 << 16) | (14 << 10) | (29 << 5) | 30},
      // MIXED: U/L 29, L/L 28, P/L 30
      {(5 << 16) | 29, (5 << 16) | 28, (10 << 16) | (29 << 5) | 30, 0, (5 << 16) | 30},
      // PUNCT: U/L 31, then on from UPPER
      {(5 << 16) | 31, (10 << 16) | (31 << 5) | 28, (10 << 16) | (31 << 5) | 30,
          (10 << 16) | (31 << 5) | 29, 0},
  };

  /** Shift codes [from mode][to mode]; -1 where no shift exists. */
  public static final int[][] DISTANCE_CODES = new int[6][6];

  static {
    for (int[] row : DISTANCE_CODES) {
      java.util.Arrays.fill(row, -1);
    }
    DISTANCE_CODES[0][4] = 0; // UPPER P/S
    DISTANCE_CODES[1][4] = 0; // LOWER P/S
    DISTANCE_CODES[1][0] = 28; // LOWER U/S
    DISTANCE_CODES[3][4] = 0; // MIXED P/S
    DISTANCE_CODES[2][4] = 0; // DIGIT P/S
    DISTANCE_CODES[2][0] = 15; // DIGIT U/S
  }
}
