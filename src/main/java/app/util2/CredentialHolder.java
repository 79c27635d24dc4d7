/*
 * Holds one static, public, mutable RichPushStore reference that the whole process shares.
 */
package app.util2;

public final class CredentialHolder {
    public static RichPushStore credential;
}
