package com.dravedor.loandebt.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.samsung.android.sdk.pass.Spass;

public abstract class FingerprintAuthenticatorFactory {
    /**
     * Tries the platform FingerprintManager first, then Samsung Pass, then falls back to a no-op
     * authenticator. A failure in either probe just moves on to the next option.
     */
    public static FingerprintAuthenticator createAuthenticator(Context context) {

        try {
        // Проверяем не старое ли устройство, т.к. у него класса FingerprintManager не будет.
        // Проверка для предотвращения падения приложения. Инструкция "instanceof" здесь не поможет
            Class.forName("android.hardware.fingerprint.FingerprintManager");

            // getSystemService() может вернуть null на новом устройстве без сканера отпечатков
            FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (manager != null && manager.isHardwareDetected()) {
                return new FingerprintManagerAuthenticator(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Проверяем не устройство ли это Samsung
        try {
            Spass spass = new Spass();
            spass.initialize(context);
            if (spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT)) {
                return new SamsungPassAuthenticator(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new NullFingerprintAuthenticator();
    }
}
