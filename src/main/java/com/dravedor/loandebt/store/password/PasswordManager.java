/*
 * Keeps the app password as a hex MD5 digest in PrefsStore under "appPassword", caching it in
 * memory, where an empty string means no password is set. The fingerprint flag is stored
 * separately and defaults to true. Each setPassword call updates the cache, persists it and then
 * fires the change callback if one is set.
 */
package com.dravedor.loandebt.store.password;

import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.prefs.PrefsStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PasswordManager implements PasswordStore {
    private PrefsStore prefs;
    private String passwordHash;
    private Action callback;

    public PasswordManager(PrefsStore prefs){
        this.prefs = prefs;
        // Loaded once here; later changes go through setPassword, which keeps cache and prefs in
        // step.
        passwordHash = prefs.getString("appPassword", "");
    }

    /**
     * Each digest byte is masked to 0..255 and padded to two hex digits, so byte 0x0A becomes "0a"
     * and the result has 32 characters; text is encoded with the platform default charset, and ""
     * is returned if MD5 is unavailable.
     */
    private static String hashMd5(String text){
        try {
            //Get MessageDigest instance for md5
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(text.getBytes());
            byte[] codes = md5.digest();
            StringBuilder builder = new StringBuilder();
            for (byte code : codes){
                String hex = Integer.toHexString(0xFF & code);
                while (hex.length() < 2) hex = "0" + hex;
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean hasPassword() {
        return passwordHash.length() > 0;
    }

    @Override
    public void setFingerprintEnabled(boolean useFingerprint) {
        prefs.putBoolean("useFingerprint", useFingerprint);
    }

    @Override
    public void clearPassword() {
        // An empty password is stored as "" rather than hashed, so hasPassword then returns false.
        setPassword("");
    }

    @Override
    public void resetPassword() {
        setPassword(passwordHash);
    }

    @Override
    public void setChangeCallback(Action callback) {
        this.callback = callback;
    }

    @Override
    public void setPassword(String password) {
        passwordHash = password.isEmpty() ? "" : hashMd5(password);
        prefs.putString("appPassword", passwordHash);
        // The callback fires after the value is persisted, so listeners read the new state.
        if(callback != null)
            callback.call();
    }

    @Override
    public boolean isFingerprintEnabled() {
        // Defaults to true when the flag was never stored.
        return prefs.getBoolean("useFingerprint", true);
    }

    @Override
    public boolean checkPassword(String password) {
        // Compares the digest of the given text with the cached digest.
        return passwordHash.equals(hashMd5(password));
    }
}
