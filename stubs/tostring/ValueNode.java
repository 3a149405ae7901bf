// Stand-in for Guava/GMS ToStringHelper.ValueHolder (not on Maven Central): one node of the value list.
package tostring;

public final class ValueNode {
    public Object value;
    public Object next;

    public ValueNode(int kind) {
    }
}
