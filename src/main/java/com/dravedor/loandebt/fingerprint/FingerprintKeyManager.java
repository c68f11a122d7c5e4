package com.dravedor.loandebt.fingerprint;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Singleton that owns an RSA key pair in AndroidKeyStore under keyName and a Cipher set up to
 * decrypt with its private key. Once setup succeeds, initialized keeps it from being repeated.
 */
class FingerprintKeyManager {
    private KeyStore keyStore;
    private Cipher cipher;
    private boolean initialized;

    private static FingerprintKeyManager instance;
    private static final String keyName = "loansdebts_fingerprint";
    private FingerprintKeyManager() {}

    /**
     * The key may only decrypt with OAEP padding and requires user authentication, so the Cipher
     * is meant to be unlocked through a fingerprint CryptoObject.
     */
    private boolean createKey(){
        try {
            //имя ключа, затем формируем необходимые назначения ключа
            KeyGenParameterSpec.Builder builder
                    = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_DECRYPT);

            builder.setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512);
            builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP);
            builder.setUserAuthenticationRequired(true);

            //Генерируем ключ KeyPairGenerator с назначением "AndroidKeyStore", он указывает на тип используемого
            // хранилища, в данном случае Android хранилище
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");

            //инициализируем необходимыми параметрами
            keyPairGenerator.initialize(builder.build());

            // Generating the pair stores it under keyName as a side effect, so the returned pair
            // is not kept.
            keyPairGenerator.generateKeyPair();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Only creation is synchronized. Other methods mutate shared state without locking.
     */
    static synchronized FingerprintKeyManager getInstance() {
        if (instance == null) {
            instance = new FingerprintKeyManager();
        }

        return instance;
    }

    private boolean initKeyStore() {
        try {
        //создаем KeyStore с указанием его типа, в нашем случае AndroidKeyStore
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
        //инициализируем KeyStore, указывая null вместо пароля
            keyStore.load( null);

        //если наш ключ не существует, генерируем его
            if (!keyStore.containsAlias(keyName)) {
                return createKey();
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the cached result once successful. If the key has been permanently invalidated, a
     * new key is generated and setup retried. When createKey fails the recursion stops and false
     * is returned.
     */
    private boolean initCipher() {
        if (initialized) {
            return true;
        }

        if (!initKeyStore()) {
            return false;
        }

        try {
        //инициализируем KeyStore, указывая null вместо пароля
            keyStore.load( null);

            //создадим Cipher, указывая тип шифрования например "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
            this.cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");

            // Задаем необходимые параметры для шифрования (на основании требованый безопасности можно тестировать)
            OAEPParameterSpec spec = new OAEPParameterSpec(
                    "SHA-256",
                    "MGF1",
                    MGF1ParameterSpec.SHA1,
                    PSource.PSpecified.DEFAULT);

            //извлекаем ключ из KeyStore
            PrivateKey key = (PrivateKey) keyStore.getKey(keyName, null);

            //задаем Cipher на режим расшифрования, указываем ключ и параметры
            cipher.init(Cipher.DECRYPT_MODE,key, spec);
            this.initialized = true;
        } catch (Exception e) {
            if(e instanceof KeyPermanentlyInvalidatedException && createKey()) {
            //если сейчас обнаружилось что ключ был удален или добавлено меняем
                //изменилось добавление пальцев - создаем новый ключ и переинициализируем Cipher
                    return initCipher();
            }

                e.printStackTrace();
        }

        return this.initialized;
    }

    /**
     * Returns null when the key or Cipher could not be set up.
     */
    Cipher getCipher() {
        return initCipher() ? this.cipher : null;
    }

    /**
     * Returns the public key's standard encoding as Base64. Base64.DEFAULT inserts line breaks and
     * a trailing newline. Returns null on any failure.
     */
    String getPublicKeyString() {
        if (!initCipher()){
            return null;
        }

        try {
            //инициализируем KeyStore, указывая null вместо пароля
            keyStore.load(null);

            //извлекаем сертификат из keyStore
            Certificate cert = keyStore.getCertificate(keyName);
            PublicKey publicKey = cert.getPublicKey();
            byte[] publicKeyBytes = publicKey.getEncoded();

            return new String(Base64.encode(publicKeyBytes, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
