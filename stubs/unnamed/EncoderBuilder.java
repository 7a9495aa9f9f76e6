// Stand-in for Firebase encoders' ProtobufEncoder as the SDK renamed it: writes a registered message as protobuf
// bytes, one field per @ProtoField getter (strings and nested messages length-delimited, numbers and booleans as
// varints, lists repeated, unset values left out).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public final class EncoderBuilder {
    private final Set<Class<?>> messageTypes;

    private EncoderBuilder(Set<Class<?>> messageTypes) {
        this.messageTypes = messageTypes;
    }

    public static Builder builder() {
        return new Builder();
    }

    public byte[] encode(Object message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeMessage(message, out);
        return out.toByteArray();
    }

    private void writeMessage(Object message, ByteArrayOutputStream out) {
        if (!messageTypes.contains(message.getClass())) {
            throw new IllegalArgumentException("No encoder for " + message.getClass());
        }
        Method[] methods = message.getClass().getMethods();
        Arrays.sort(methods, Comparator.comparingInt(m -> m.isAnnotationPresent(ProtoField.class) ? m.getAnnotation(ProtoField.class).tag() : 0));
        for (Method method : methods) {
            ProtoField field = method.getAnnotation(ProtoField.class);
            if (field != null) {
                try {
                    writeField(field.tag(), method.invoke(message), out);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private void writeField(int tag, Object value, ByteArrayOutputStream out) {
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                writeField(tag, item, out);
            }
        } else if (value instanceof String) {
            if (!((String) value).isEmpty()) {
                writeBytes(tag, ((String) value).getBytes(StandardCharsets.UTF_8), out);
            }
        } else if (value instanceof Number || value instanceof Boolean) {
            // Doubles and floats are cut to a whole number and written as varints here, whereas
            // Firebase's encoder writes them as fixed64 and fixed32 fields.
            long number = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue();
            if (number != 0) {
                writeVarint(tag << 3, out);
                writeVarint(number, out);
            }
        } else if (value != null) {
            ByteArrayOutputStream nested = new ByteArrayOutputStream();
            writeMessage(value, nested);
            writeBytes(tag, nested.toByteArray(), out);
        }
    }

    private static void writeBytes(int tag, byte[] bytes, ByteArrayOutputStream out) {
        writeVarint((tag << 3) | 2, out);
        writeVarint(bytes.length, out);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeVarint(long value, ByteArrayOutputStream out) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public static final class Builder {
        private final Set<Class<?>> messageTypes = new HashSet<>();

        public Builder configureWith(EncodingKeys config) {
            messageTypes.addAll(Arrays.asList(config.messageTypes));
            return this;
        }

        public EncoderBuilder build() {
            return new EncoderBuilder(new HashSet<>(messageTypes));
        }
    }
}
