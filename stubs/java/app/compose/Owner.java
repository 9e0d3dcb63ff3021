// Stand-in for Compose UI's Owner, a type that SwitchAction's kind-6 constructor accepts (unused).
package app.compose;

public class Owner {
}
