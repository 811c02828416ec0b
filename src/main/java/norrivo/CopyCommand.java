package norrivo;

import com.google.zxing.common.BitArray;

/**
 * Start and length are narrowed to short, so values above 32767 wrap.
 */
public final class CopyCommand extends Command {
  public final short start;
  public final short length;

  public CopyCommand(Command previous, int start, int length) {
    super(previous);
    this.start = (short) start;
    this.length = (short) length;
  }

  @Override
  public void write(BitArray bitBuffer, byte[] inputBytes) {
    for (int i = 0; i < length; i++) {
      // Header before byte 0, and again before byte 31 when length is 32..62. For 40 bytes the
      // counts are 31, then 9.
      if ((i == 0) || ((i == 31) && (length <= 62))) {
        bitBuffer.appendBits(0x1f, 5);
        if (length > 0x3e) {
          // Runs over 62 get one header carrying length minus 31 in 16 bits. For 100 bytes that is
          // 69.
          bitBuffer.appendBits(length - 31, 16);
        } else {
          if (i == 0) {
            bitBuffer.appendBits(Math.min(length, 31), 5);
          } else {
            bitBuffer.appendBits(length - 31, 5);
          }
        }
      }
      bitBuffer.appendBits(inputBytes[start + i], 8);
    }
  }

  @Override
  public String toString() {
    return "<" + start + "::" + (start + length - 1) + '>';
  }
}
