/*
 * Holds a food point's capacity, growth rate and location so it can sit in a sorted set ordered by
 * capacity.
 */
package com.bridatix.beings.greedy;

import universum.bi.Location;

public class GreedyFoodPoint implements Comparable {
	Location location;
	float maxCount;
	float growthRate;
	
	public GreedyFoodPoint(float maxCount, float growthRate, Location location) {
		this.location = location;
		this.maxCount = maxCount;
		this.growthRate = growthRate;
	}

	public Location getLocation() {
		return location;
	}

	public float getMaxCount() {
		return maxCount;
	}

	public float getGrowthRate() {
		return growthRate;
	}

	@Override
	public int compareTo(Object o) {
		if (o != null && o instanceof GreedyFoodPoint) {
			// by capacity, then by location: only the same location counts as known
			GreedyFoodPoint p = (GreedyFoodPoint) o;
			int c = Float.compare(maxCount, p.getMaxCount());
			if (c == 0)
				c = Integer.compare(location.getX(), p.getLocation().getX());
			// Capacity decides first, then x, then y; for example, two points of capacity 5 at
			// (2,3) and (2,7) tie on x, so the lower y sorts first.
			return c != 0 ? c : Integer.compare(location.getY(), p.getLocation().getY());
		} else
			return 1;
	}

	@Override
	public boolean equals(Object o) {
		// Unlike compareTo, only the location is compared.
		if (o != null && o instanceof GreedyFoodPoint) {
			return location.equals(((GreedyFoodPoint) o).getLocation());
		} else
			return false;
	}
	
}
