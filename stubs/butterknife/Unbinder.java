// Stand-in for ButterKnife's Unbinder: what a binding returns; unbind() does nothing by default.
package butterknife;

public interface Unbinder {
    default void unbind() {
    }
}
