// Stands in for the slot type of kotlinx.coroutines shared flows (no members are used).
package flow;

public abstract class Slot {
}
