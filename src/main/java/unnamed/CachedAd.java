package unnamed;

public class CachedAd extends EventBuilder<CachedAd> {
	
	public CachedAd(int type, String name) {
		super(type, name);
	}
	
	public void requeue() {
		if (isQueued()) {
			remove();
			AdManager4.getInstance().add(this);
		}
		
		Analytics.get().addEvent(this);
		setQueued(true);
	}
	
	public static void enqueueFirst(CachedAd ad) {
		if (ad.isQueued()) {
			ad.remove();
			AdManager4.getInstance().addFirst(ad);
		}
		
		Analytics.get().addEvent(ad);
		ad.setQueued(true);
	}
	
	public static void enqueueLast(CachedAd ad) {
		if (ad.isQueued()) {
			ad.remove();
			AdManager4.getInstance().addLast(ad);
		}
		
		Analytics.get().addEvent(ad);
		ad.setQueued(true);
	}
	
	public static void enqueue(CachedAd ad) {
		if (ad.isQueued()) {
			ad.remove();
			AdManager4.getInstance().put(ad);
		}
		
		Analytics.get().addEvent(ad);
		ad.setQueued(true);
	}
}
