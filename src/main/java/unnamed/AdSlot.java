/*
 * Wraps an AdViewHolder together with a new AdViewContainer, and destroys that holder during
 * cleanup before the base cleanup runs.
 */
package unnamed;

public class AdSlot extends AdHolder<AdViewHolder> {

    public AdSlot(AdViewHolder holder) {
        super(holder);
        container = new AdViewContainer();
    }

    @Override
    public void onCleanup() {
        if (holder != null) {
            holder.destroy();
        }
        super.onCleanup();
    }
}
