package norrivo;

public final class Path {

  public static final Path START = new Path(Command.EMPTY, 0, 0, 0);

  public final Command command;
  public final int mode;
  public final int bytes;
  public final int bits;

  public Path addByte(int index) {
    Command command = this.command;
    int mode = this.mode;
    int bits = this.bits;
    // Bytes are added only in mode 0, so modes 4 and 2 first emit their transition to mode 0.
    if (mode == 4 || mode == 2) {
      int tmode = 0;
      int unionResult = CodecTables.MODE_TRANSITIONS[mode][tmode];
      int bitLength = unionResult >> 16;
      int value = unionResult & 0xffff;

      command = new BitsCommand(command, value, bitLength);

      bits += bitLength;
      mode = tmode;
    }

    int bytes = this.bytes;
    // Byte 1 costs its 10 header bits plus 8. Byte 32 costs a second 10-bit header. Byte 63 costs
    // 1 extra bit, because the two headers merge into one 21-bit header.
    bits += bytes == 0 || bytes == 0x1f ? 18 : (bytes == 0x3e ? 9 : 8);
    Path newPath = new Path(command, mode, ++bytes, bits);
    // A run reaching 2078 bytes is closed at once. index + 1 makes the copy end after this byte.
    return bytes == 2078 ? newPath.addCopy(index + 1) : newPath;
  }

  public Path addCopy(int index) {
    if (bytes == 0) {
      // With no pending bytes there is nothing to copy, so the path is returned unchanged.
      return this;
    }
    // The run ends just before index. With 3 bytes at index 10, the copy starts at 7.
    Command newCommand = new CopyCommand(command, index - bytes, bytes);
    return new Path(newCommand, mode, 0, bits);
  }

  public Path addModeSwitch(int mode, int value) {
    Command command = this.command;
    int bits = this.bits;

    // The transition code is paid only when the mode actually changes.
    if (mode != this.mode) {
      int unionResult = CodecTables.MODE_TRANSITIONS[this.mode][mode];
      int bitLength = unionResult >> 16;
      int n = unionResult & 0xffff;

      command = new BitsCommand(command, n, bitLength);
      bits += bitLength;
    }

    // Mode 2 values are 4 bits wide; every other mode uses 5.
    int n = mode == 2 ? 4 : 5;
    command = new BitsCommand(command, value, n);
    return new Path(command, mode, 0, bits + n);
  }

  public Path addDistance(int distance, int extra) {
    Command command = this.command;
    int n = (mode == 2) ? 4 : 5;
    // The code is looked up in the current mode's row. The extra value always takes 5 bits.
    int value = CodecTables.DISTANCE_CODES[mode][distance];

    BitsCommand commandA = new BitsCommand(command, value, n);
    BitsCommand commandB = new BitsCommand(commandA, extra, 5);

    return new Path(commandB, mode, 0, bits + n + 5);
  }

  public Path(Command command, int mode, int bytes, int bits) {
    this.command = command;
    this.mode = mode;
    this.bytes = bytes;
    this.bits = bits;
  }

  /**
   * Compares this path's cost, plus switching to other's mode, against other's bits. Adds 10 when
   * other has an open run and this path has none or a longer one.
   */
  public boolean isNoWorseThan(Path other) {
    int unionResult = CodecTables.MODE_TRANSITIONS[mode][other.mode];
    int firstCost = bits + (unionResult >> 16);

    int secondCost = other.bytes;
    if (secondCost > 0) {
      int costDiff = bytes == 0 ? Integer.MAX_VALUE : bytes;
      if (costDiff > secondCost) {
        firstCost += 10;
      }
    }
    return firstCost <= other.bits;
  }

  @Override
  public String toString() {
    return String.format("%s bits=%d bytes=%d", CodecTables.MODE_NAMES[mode], bits, bytes);
  }
}
