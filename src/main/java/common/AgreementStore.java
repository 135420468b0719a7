package common;

import app.common.KeyValueStore;

/**
 * Whether the user has agreed to the user agreement and the privacy policy.
 */
public final class AgreementStore {
    public static final AgreementStore INSTANCE = new AgreementStore();
    public static final String KEY_AGREED = "agreement_agreed";

    public boolean isAgreed() {
        return KeyValueStore.INSTANCE.getBoolean(KEY_AGREED, false);
    }

    public void markAgreed() {
        KeyValueStore.INSTANCE.put(KEY_AGREED, true);
    }
}
