package norrivo;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

public final class BlockCodec {

  /**
   * Word size in bits for each index, from 4 to 12.
   */
  public static final int[] BLOCK_SIZES = {
      4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10,
      10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12,
      12, 12, 12, 12
  };

  public static BitArray encodeWords(BitArray bitBuffer, int totalBits, int wordSize) {
    GenericGF gf;

    // Only whole words count as data; trailing bits short of a word are dropped.
    int dataCodewords = bitBuffer.getSize() / wordSize;
    // Only word sizes 4, 6, 8, 10 and 12 have a field; anything else throws.
    if (wordSize != 4) {
      if (wordSize != 6) {
        if (wordSize != 8) {
          if (wordSize == 10) {
            gf = GenericGF.AZTEC_DATA_10;
          } else if (wordSize == 12) {
            gf = GenericGF.AZTEC_DATA_12;
          } else {
            throw new IllegalArgumentException("Unsupported word size " + wordSize);
          }
        } else {
          gf = GenericGF.AZTEC_DATA_8;
        }
      } else {
        gf = GenericGF.AZTEC_DATA_6;
      }
    } else {
      gf = GenericGF.AZTEC_PARAM;
    }

    ReedSolomonEncoder rs = new ReedSolomonEncoder(gf);

    // Leftover bits become leading zero padding. For 100 bits of 8-bit words: 12 words and 4 pad
    // bits.
    int totalCodewords = totalBits / wordSize;
    int eccCodewords = totalCodewords - dataCodewords;

    int[] messageWords = new int[totalCodewords];

    int msgWordsSize = bitBuffer.getSize() / wordSize;
    for (int i = 0; i < msgWordsSize; i++) {
      int val = 0;
      for (int j = 0; j < wordSize; j++) {
        // Bits are packed most significant first.
        val |= bitBuffer.get(i*wordSize + j) ? 1 << wordSize - j - 1 : 0;
      }
      messageWords[i] = val;
    }

    // Data words fill the front of the array. The remaining slots are the requested check word
    // count.
    rs.encode(messageWords, eccCodewords);

    // Leading zero bits pad the result up to the total bit count
    int start = totalBits % wordSize;
    BitArray encoded = new BitArray();
    encoded.appendBits(0, start);

    for (int val : messageWords) {
      encoded.appendBits(val, wordSize);
    }
    return encoded;
  }

  // Words of all ones or all zeros (ignoring the last bit) get a stuffed bit and the position steps back by one
  public static BitArray stuffBits(BitArray input, int wordSize) {
    BitArray result = new BitArray();

    int n = input.getSize();
    // The mask ignores the lowest bit. For word size 6 it is 111110, so 111111 and 111110 both
    // match.
    int mask = (1 << wordSize) - 2;
    for (int i = 0; i < n; i += wordSize) {
      int word = 0;
      for (int j = 0; j < wordSize; j++) {
        // Positions past the end of the input read as ones.
        if (i + j >= n || input.get(i+j)) {
          word |= 1 << (wordSize - 1 - j);
        }
      }
      if ((word & mask) == mask) {
        result.appendBits(word & mask, wordSize);
        i--;
      } else if ((word & mask) == 0) {
        result.appendBits(word | 1, wordSize);
        i--;
      } else {
        result.appendBits(word, wordSize);
      }
    }
    return result;
  }

  /**
   * Draws square rings of radius 0, 2, 4 and so on below size, centred on offset.
   */
  public static void drawFinderPattern(BitMatrix matrix, int offset, int size) {
    for (int x = 0; x < size; x += 2) {
      int min = offset - x;
      int max = offset + x;
      for (int y = min; y <= max; y++) {
        matrix.set(y, min);
        matrix.set(y, max);
        matrix.set(min, y);
        matrix.set(max, y);
      }
    }

    // Orientation marks just outside the rings: three cells at one corner, two at another, one at
    // a third.
    matrix.set(offset - size, offset - size);
    matrix.set(offset - size + 1, offset - size);
    matrix.set(offset - size, offset - size + 1);
    matrix.set(offset + size, offset - size);
    matrix.set(offset + size, offset - size + 1);
    matrix.set(offset + size, offset + size - 1);
  }
}
