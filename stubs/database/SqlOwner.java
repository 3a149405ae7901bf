// Stand-in for Room's pooled-connection owner of the suspend function (AndroidX Room, not on Maven Central).
package database;

public class SqlOwner {
    public Object invoke(Object first, Object second, kotlin.coroutines.Continuation continuation) {
        return null;
    }
}
