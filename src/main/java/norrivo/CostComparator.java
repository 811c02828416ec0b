package norrivo;

import java.util.Comparator;

public class CostComparator implements Comparator {

  @Override
  public int compare(Object a, Object b) {
    Path pathA = (Path)a;
    Path pathB = (Path)b;
    // Orders by bits alone; mode and pending bytes are ignored.
    return pathA.bits - pathB.bits;
  }

  public CostComparator(CodecTables tables) {
  }
}
