// Stand-in for AndroidX WorkManager's WorkSpec (not on Maven Central): type only.
package model;

public class WorkEntry {
}
