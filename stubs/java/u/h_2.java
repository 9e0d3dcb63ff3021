// Stand-in for a foundation modifier node (text/scroll) whose cached layout z is cleared on change.
package u;

public class h_2 {
    public Object z;
}
