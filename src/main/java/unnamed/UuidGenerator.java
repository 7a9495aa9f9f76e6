/*
 * Builds a 32-character uppercase identifier from a 10-byte block of time, counter and process id,
 * followed by a hash of the settings id. The constructor fills the block in order (seconds and
 * milliseconds, then the counter, then the pid) and formats it. It stores the result in a static
 * field that toString returns for every instance.
 */
package unnamed;

import android.os.Process;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class UuidGenerator {
    /**
     * Shared by all instances; each construction takes the next value, of which only the low 16
     * bits are written.
     */
    public final static AtomicLong sequence = new AtomicLong(0);
    public static String uuid;

    public UuidGenerator(AppSettings settings) {

        // generate the structure.
        byte[] bytes = new byte[10];
        writeTimestamp(bytes);
        writeSequence(bytes);
        writePid(bytes);

        String guid = StringUtils.hash(settings.getId());
        String sensitiveGuid = StringUtils.toHex(bytes);
        // The three slices cover hex characters 0 to 20 back to back. The result is therefore the
        // first 20 characters of the block's hex text followed by the first 12 of the hash, 32 in
        // all.
        uuid = String.format(Locale.US, "%s%s%s%s", sensitiveGuid.substring(0, 12), sensitiveGuid.substring(12, 16), sensitiveGuid.subSequence(16, 20), guid.substring(0, 12)).toUpperCase(Locale.US);
    }

    public static byte[] toIntBytes(long l) {
        // Keeps only the low 32 bits of the value.
        int i = (int) l;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(i);
        // Setting the order after putInt does not change bytes already written; they are in the
        // buffer's default big-endian order, most significant byte first.
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    public static byte[] toShortBytes(long l) {
        // Keeps the low 16 bits; for example 65537 becomes 1, giving bytes 0x00 and 0x01.
        short i = (short) l;
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort(i);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    public final void writePid(byte[] binData) {
        Integer pid = Process.myPid();
        // Only the low 16 bits of the pid go into bytes 8 and 9.
        short pShort = pid.shortValue();
        byte[] result = toShortBytes(pShort);
        binData[8] = result[0];
        binData[9] = result[1];
    }

    public final void writeSequence(byte[] binData) {
        long sequenceLong = sequence.incrementAndGet();
        byte[] result = toShortBytes(sequenceLong);
        binData[6] = result[0];
        binData[7] = result[1];
    }

    public final void writeTimestamp(byte[] binData) {
        long millis = new Date().getTime();
        // Splits epoch milliseconds into whole seconds for bytes 0-3 and the 0-999 remainder for
        // bytes 4-5; for example 1500 ms gives 1 and 500.
        long tStamp = millis / 1000;
        long millSec = millis % 1000;

        byte[] resultTime = toIntBytes(tStamp);
        binData[0] = resultTime[0];
        binData[1] = resultTime[1];
        binData[2] = resultTime[2];
        binData[3] = resultTime[3];

        byte[] resultMillis = toShortBytes(millSec);
        binData[4] = resultMillis[0];
        binData[5] = resultMillis[1];
    }

    @Override
    public String toString() {
        return uuid;
    }
}
