// Stand-in for Play Core's asset-pack Provider (not on Maven Central).
package d3;

public interface Provider extends app.appupdate.Provider {
}
