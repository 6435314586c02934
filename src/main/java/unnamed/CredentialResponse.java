/*
 * An abstract base type with no members; subclasses supply all of its content.
 */
package unnamed;

public abstract class CredentialResponse {
}
