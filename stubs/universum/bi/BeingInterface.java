/* Stand-in of the Universum engine's API (not the real engine), written from what Greedy calls. */
package universum.bi;

import java.util.List;

/** what the engine tells a being about itself and its world */
public interface BeingInterface {
	Integer getId(Being b);

	/** owner of being id */
	Object getOwner(Being b, Integer id);

	float getEnergy(Being b);

	Location getLocation(Being b);

	List<Location> getReachableLocations(Being b);

	/** points around the being, its own excluded */
	List<PointInfo> getNeighbourInfo(Being b);

	/** the point the being stands on */
	PointInfo getPointInfo(Being b);

	void log(Being b, String text);
}
