package norrivo;

import com.google.zxing.common.BitArray;

public final class BitsCommand extends Command {
  public final short value;
  public final short width;

  public BitsCommand(Command previous, int value, int width) {
    super(previous);
    this.value = (short) value;
    this.width = (short) width;
  }

  @Override
  public void write(BitArray bitBuffer, byte[] inputBytes) {
    bitBuffer.appendBits(value, width);
  }

  @Override
  public String toString() {
    int code = value & ((1 << width) - 1);
    // Setting the bit just above the width keeps leading zeros through toBinaryString, and
    // substring(1) drops it. For value 3 and width 5 this gives "00011".
    code |= (1 << width) | (1 << width);
    return '<' + Integer.toBinaryString(code).substring(1) + '>';
  }
}
