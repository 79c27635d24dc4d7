package com.valvilio.crypto.nacl.random;

import java.security.SecureRandom;

/**
 * {@link RandomByteGenerator} that uses standard java {@link SecureRandom}
 */
public final class SecureRandomByteGenerator implements RandomByteGenerator {
  public SecureRandom sr;

  public SecureRandomByteGenerator(SecureRandom sr) {
    this.sr = sr;
  }

  @Override
  public void nextBytes(byte[] bytes) {
    // Fills the whole array; a zero-length array is left unchanged.
    sr.nextBytes(bytes);
  }
}
