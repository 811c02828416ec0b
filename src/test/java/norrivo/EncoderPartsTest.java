package norrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;

public class EncoderPartsTest {

  private static BitArray bits(String s) {
    BitArray a = new BitArray();
    for (char c : s.toCharArray()) {
      a.appendBit(c == '1');
    }
    return a;
  }

  private static String str(BitArray a) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < a.getSize(); i++) {
      sb.append(a.get(i) ? '1' : '0');
    }
    return sb.toString();
  }

  @Test
  public void checkWordsFollowTheDataWordsAfterPadding() {
    // Data words 1, 2 in GF(16): g(x) = (x - 2)(x - 4) = x^2 + 6x + 8 leaves the remainder 3x + 6.
    BitArray out = BlockCodec.encodeWords(bits("00010010"), 18, 4);
    assertEquals("00" + "0001" + "0010" + "0011" + "0110", str(out));
  }

  @Test
  public void wordsOfAllOnesOrAllZerosGetAStuffedBit() {
    // 1111 -> 1110, then the word restarts at its last bit: 1 0 0 and a padding 1.
    assertEquals("11101001", str(BlockCodec.stuffBits(bits("111100"), 4)));
    // 0000 -> 0001, then 0 0 1 and a padding 1.
    assertEquals("00010011", str(BlockCodec.stuffBits(bits("000001"), 4)));
    assertEquals("1010", str(BlockCodec.stuffBits(bits("1010"), 4)));
  }

  @Test
  public void finderPatternDrawsRingsAndOrientationMarks() {
    BitMatrix m = new BitMatrix(7);
    BlockCodec.drawFinderPattern(m, 3, 3);
    assertTrue(m.get(3, 3));
    assertFalse(m.get(2, 2));
    assertTrue(m.get(1, 1) && m.get(5, 5) && m.get(1, 5));
    assertTrue(m.get(0, 0) && m.get(1, 0) && m.get(0, 1));
    assertTrue(m.get(6, 0) && m.get(6, 1) && m.get(6, 5));
    assertFalse(m.get(0, 6));
    int set = 0;
    for (int y = 0; y < 7; y++) {
      for (int x = 0; x < 7; x++) {
        set += m.get(x, y) ? 1 : 0;
      }
    }
    assertEquals(1 + 16 + 6, set);
  }

  @Test
  public void pathStepsBuildTheCommandsThatWriteTheText() {
    byte[] input = "aZ".getBytes(StandardCharsets.US_ASCII);
    // 'a' in LOWER: latch 28, then code 2; 'Z' as one binary-shifted byte.
    Path lower = Path.START.addModeSwitch(1, 2);
    assertEquals("LOWER bits=10 bytes=0", lower.toString());
    Path shifted = lower.addByte(1);
    assertEquals(28, shifted.bits);
    Path done = shifted.addCopy(2);
    assertEquals("LOWER bits=28 bytes=0", done.toString());
    assertEquals("<1::1>", done.command.toString());
    assertEquals("<00010>", done.command.previous.toString());

    Deque<Command> chain = new ArrayDeque<>();
    for (Command c = done.command; c != null; c = c.previous) {
      chain.push(c);
    }
    BitArray out = new BitArray();
    for (Command c : chain) {
      c.write(out, input);
    }
    assertEquals("11100" + "00010" + "11111" + "00001" + "01011010", str(out));

    // DIGIT values are 4 bits; a shift pays 5 + 5 bits; a mode change costs its latch.
    assertEquals(9, Path.START.addModeSwitch(2, 5).bits);
    assertEquals(10, Path.START.addDistance(4, 1).bits);
    assertTrue(Path.START.isNoWorseThan(lower));
    assertFalse(lower.isNoWorseThan(Path.START));
    assertTrue(new CostComparator(new CodecTables()).compare(Path.START, lower) < 0);
  }
}
