// Stand-in for AndroidX RecyclerView.ViewHolder (not on Maven Central): type only.
package recycler;

public class ViewHolder {
}
