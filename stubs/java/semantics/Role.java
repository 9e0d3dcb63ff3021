// Stand-in for Compose UI's semantics Role.
package semantics;

public class Role {
}
