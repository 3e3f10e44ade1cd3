/* Stand-in of the Universum engine's API (not the real engine), written from what Greedy calls. */
package universum.bi;

/** a point as a being sees it: food now, capacity and growth a turn */
public class PointInfo {
	private final Location location;
	private final float count;
	private final float maxCount;
	private final float growthRate;

	public PointInfo(Location location, float count, float maxCount, float growthRate) {
		this.location = location;
		this.count = count;
		this.maxCount = maxCount;
		this.growthRate = growthRate;
	}

	public Location getLocation() {
		return location;
	}

	public float getCount(Being b) {
		return count;
	}

	public float getMaxCount(Being b) {
		return maxCount;
	}

	public float getGrowthRate(Being b) {
		return growthRate;
	}
}
