// Stand-in for a Play Core asset-pack extraction component (not on Maven Central; named as a type only).
package app.extractor;

public final class NotificationHelper {
}
