/*
 * Value holder for a successful credential response, compared and hashed by its credential alone.
 */
package unnamed;

public final class GetCredentialSuccess extends CredentialResponse {
    public final CredentialData credential;

    public GetCredentialSuccess(CredentialData credential) {
        this.credential = credential;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires the exact class, so a subclass or another response holding an equal credential
        // is never equal.
        if (obj == null || !obj.getClass().equals(GetCredentialSuccess.class)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        GetCredentialSuccess getCredentialSuccess = (GetCredentialSuccess) obj;
        return Equality.areEqual(this.credential, getCredentialSuccess.credential);
    }

    @Override
    public final int hashCode() {
        // Example: a null credential hashes to 31 times the class hash, because Objects.hashCode
        // gives 0 for null.
        int hashCode = GetCredentialSuccess.class.hashCode() * 31;
        return java.util.Objects.hashCode(this.credential) + hashCode;
    }

    @Override
    public final String toString() {
        return "GetCredentialSuccess(credential=" + this.credential + ")";
    }
}
