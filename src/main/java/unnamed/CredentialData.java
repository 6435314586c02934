package unnamed;

// A credential handed back by a successful get-credential call.
public class CredentialData {
}
