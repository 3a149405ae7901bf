// Stand-in for the GMS measurement sGTM uploader (not on Maven Central).
package measurement;

public class UploadComponent {
    public Object service;

    public void checkThread() {
    }
}
