package collection;

/** Stand-in for androidx.collection ScatterSet's file-level constants. */
public final class ObjectSets {
    /** The control byte of an empty slot. */
    public static final int emptyMarker = 0x80;

    private ObjectSets() {
    }
}
