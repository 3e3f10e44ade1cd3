package com.bridatix.beings.greedy;

/**
 * how being select location on looking food
 */
public enum SearchTactic {

	/**
	 * Order matters: getSearchTactic hands these out in ordinal order, round robin.
	 */
	MAX_DELTA,	//  max(deltaX + deltaY)
	MIN_DELTA,	// min(deltaX+deltaY)
	MIN_DX_MAX_DY, // min(deltaX) and max(deltaY)
	MAX_DX_MIN_DY,	// max(deltaX) and min(deltaY)
	MAX_X,
	MIN_X, 
	MAX_Y, 
	MIN_Y 
	
	
}
