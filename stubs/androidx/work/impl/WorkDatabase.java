// Stand-in for AndroidX WorkManager's WorkDatabase (not on Maven Central): type only.
package androidx.work.impl;

public abstract class WorkDatabase {
}
