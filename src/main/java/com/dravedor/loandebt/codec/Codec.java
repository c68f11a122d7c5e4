/*
 * Two-way conversion contract; decode takes and returns the input type.
 */
package com.dravedor.loandebt.codec;

public interface Codec<T, R> {
    R encode(T input);
    T decode(T input);
}
