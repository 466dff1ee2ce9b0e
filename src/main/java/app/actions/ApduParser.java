package app.actions;

public final class ApduParser {

   // Returns the data field of an APDU whose length byte sits at offset 4, or an empty array if it does not fit
   public static byte[] parseApduData(byte[] bs) {
      int length;
      if (bs.length > 4) {
         length = bs[4] & 0xff;
      } else {
         length = 0;
      }

      // Example: a length byte of 3 is accepted only when bs holds at least 8 bytes.
      return 1 <= length && length <= bs.length - 5 ? kotlin.collections.ArraysKt.copyOfRange(bs, 5, length + 5) : new byte[0];
   }
}
