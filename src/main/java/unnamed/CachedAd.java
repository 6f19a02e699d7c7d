/*
 * Event builder with helpers that move an already queued ad within EventQueue (append, addFirst,
 * addLast or put). In every case they then add the ad to Analytics and mark it queued.
 */
package unnamed;

public class CachedAd extends EventBuilder<CachedAd> {
	
	public CachedAd(int type, String name) {
		super(type, name);
	}
	
	public void requeue() {
		// Only an ad that is already queued is removed and re-added to EventQueue. A new ad goes
		// straight to Analytics.
		if (isQueued()) {
			remove();
			EventQueue.getInstance().add(this);
		}
		
		Analytics.get().addEvent(this);
		setQueued(true);
	}
	
	public static void enqueueFirst(CachedAd ad) {
		if (ad.isQueued()) {
			ad.remove();
			EventQueue.getInstance().addFirst(ad);
		}
		
		Analytics.get().addEvent(ad);
		ad.setQueued(true);
	}
	
	public static void enqueueLast(CachedAd ad) {
		if (ad.isQueued()) {
			ad.remove();
			EventQueue.getInstance().addLast(ad);
		}
		
		Analytics.get().addEvent(ad);
		ad.setQueued(true);
	}
	
	public static void enqueue(CachedAd ad) {
		if (ad.isQueued()) {
			ad.remove();
			EventQueue.getInstance().put(ad);
		}
		
		Analytics.get().addEvent(ad);
		ad.setQueued(true);
	}
}
