// Stand-in for the Compose runtime's applier/slot-table holder (composer field a_3); nothing reads it.
package app.compose;

public class k1 {
}
