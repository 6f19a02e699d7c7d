/*
 * Ad parameter object built from an AdBase and passed to show tasks.
 */
package unnamed;

public class AdParams {

    public AdParams(AdBase adContext) {
    }

    public void prepare() {
    }

}
