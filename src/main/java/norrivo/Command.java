package norrivo;

import com.google.zxing.common.BitArray;

public abstract class Command {
  /**
   * Zero-width root command with no predecessor, used to start a chain.
   */
  public static final Command EMPTY = new BitsCommand(null, 0, 0);

  /**
   * Each command links back to the one before it.
   */
  public final Command previous;

  public Command(Command previous) {
    this.previous = previous;
  }

  public abstract void write(BitArray bitBuffer, byte[] inputBytes);
}
