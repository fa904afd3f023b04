// Stand-in for ButterKnife's Unbinder: what a binding returns; each binding implements unbind().
package butterknife;

public interface Unbinder {
    void unbind();
}
