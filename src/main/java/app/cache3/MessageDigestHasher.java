/*
 * Pairs a given MessageDigest with a Verifier created per instance; getHasher, required by
 * Poolable, returns that same Verifier on every call.
 */
package app.cache3;

import java.security.MessageDigest;

import pooling.Poolable;
import pooling.Verifier;

public final class MessageDigestHasher implements Poolable {
    public final MessageDigest digest;
    public final Verifier hasher = new Verifier();

    @Override
    public final Verifier getHasher() {
        return hasher;
    }

    public MessageDigestHasher(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }
}
