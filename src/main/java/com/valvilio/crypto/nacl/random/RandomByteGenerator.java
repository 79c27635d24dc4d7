package com.valvilio.crypto.nacl.random;

/**
 * Generates random numbers of bytes.
 */
public interface RandomByteGenerator {
  /**
   * Generates {@code byte[].length} number of random bytes.
   *
   * @param bytes output byte array
   */
  void nextBytes(byte[] bytes);
}
