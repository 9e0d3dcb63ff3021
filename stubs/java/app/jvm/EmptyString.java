// Stands in for kotlin.jvm.internal.Ref.ObjectRef under a renamed name (its element is read and
// written as value).
package app.jvm;

public final class EmptyString {
    public Object value;
}
