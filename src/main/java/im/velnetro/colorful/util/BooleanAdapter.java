/*
 * Gson adapter that converts between JSON and Boolean, reading booleans, numbers and strings and
 * writing a plain boolean or null; GsonUtils registers it for both Boolean and boolean.
 */
package im.velnetro.colorful.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class BooleanAdapter extends TypeAdapter<Boolean> {
    @Override
    public Boolean read(JsonReader in) throws IOException {
        // Peeking picks a branch without consuming anything; each branch then consumes exactly one
        // value.
        JsonToken peek = in.peek();
        switch (peek) {
            case BOOLEAN:
                return Boolean.valueOf(in.nextBoolean());
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                // Any nonzero integer is true and 0 is false; nextInt fails on a fractional number
                // such as 1.5.
                return in.nextInt() != 0;
            case STRING:
                // Only "true", in any letter case, gives true; every other string, including "1"
                // or "yes", gives false.
                return Boolean.parseBoolean(in.nextString());
            default:
                // Arrays, objects and names are rejected rather than skipped.
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
        }
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (null == value) {
            out.nullValue();
        } else {
            out.value(value.booleanValue());
        }
    }
};
