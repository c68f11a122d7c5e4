/*
 * Converts strings to and from Base64 with Android's DEFAULT flags, using the platform default
 * charset between strings and bytes.
 */
package com.dravedor.loandebt.codec;

import android.util.Base64;

public class Base64Codec implements StringCodec {
    @Override
    public String decode(String input) {
        byte[] decoded=Base64.decode(input, Base64.DEFAULT);
        return new String(decoded);
    }

    @Override
    public String encode(String input) {
        return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
    }
}
