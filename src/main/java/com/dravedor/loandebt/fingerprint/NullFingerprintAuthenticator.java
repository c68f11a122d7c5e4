/*
 * Backend for devices with no supported scanner: it is never available, cancel does nothing, and
 * starting a scan throws.
 */
package com.dravedor.loandebt.fingerprint;

final class NullFingerprintAuthenticator implements FingerprintAuthenticator {
    @Override
    public void startAuthentication(AuthenticatorCallback callback) {
        throw new RuntimeException("Unsupported method!");
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void cancel() {

    }
}
