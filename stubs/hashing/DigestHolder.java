package hashing;

import java.security.MessageDigest;

/** Stand-in for an R8-merged library digest wrapper; keeps the digest. */
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
