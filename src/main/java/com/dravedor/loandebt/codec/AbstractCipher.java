package com.dravedor.loandebt.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * A StringCodec keyed by an int: the text's bytes are mixed with the key and written as one line
 * of Base64, so the result holds no line break. decode is the inverse of encode.
 */
public abstract class AbstractCipher implements StringCodec {
    private final int key;

    protected AbstractCipher(int key) {
        this.key = key;
    }

    private byte[] mix(byte[] data) {
        for (int i = 0; i < data.length; i++)
            data[i] ^= (byte) (key + i);
        return data;
    }

    @Override
    public String encode(String input) {
        return Base64.encodeToString(mix(input.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    @Override
    public String decode(String input) {
        return new String(mix(Base64.decode(input, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
