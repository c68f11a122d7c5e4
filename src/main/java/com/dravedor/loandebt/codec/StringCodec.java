/*
 * Codec whose input and output are both strings.
 */
package com.dravedor.loandebt.codec;

public interface StringCodec extends Codec<String, String> {
}
