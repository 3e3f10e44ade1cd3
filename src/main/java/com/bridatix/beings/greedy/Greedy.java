package com.bridatix.beings.greedy;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import universum.bi.BeingInterface;
import universum.bi.BeingParams;
import universum.bi.Event;
import universum.bi.EventKind;
import universum.bi.Location;
import universum.bi.PointInfo;
import universum.bi.UserGameInfo;

public class Greedy extends BeingSuper {
	private static final int S_FIRST_BEING = 0;
	private static final int S_LOOKING_FOOD = 1;
	private static final int S_EATING = 3;

	/**
	 * With M0 = 16 the threshold is 1.6 energy. Smaller food is neither claimed nor eaten.
	 */
	private static final float MIN_ENERGY_FACTOR = 0.1f; // factor relative the M which is the minimum food amount worth eating -- 10%
	
	private int state;
	private SearchTactic searchTactic; // tactic used when moving around without food in sight
	private Location foodLocation; // location of last known food

	
	/**
	 * These statics are shared by all Greedy beings. reinit resets foodMap, usedFoodLocation and
	 * the first-born flag, and must run before any being looks for food. The tactic counter keeps
	 * running across games.
	 */
	private static int global_LookingCounter; // for global counting which will used in search tactics
	private static boolean global_isFirstBorn; // turned-on flag when new user game is played, and turned-off after born of the first being
	private static TreeSet<GreedyFoodPoint> foodMap; // map(array) will sorted by food capacities 
	private static ArrayList<Location> usedFoodLocation; // food location which already was matched by some being and got free location for working
	
	static final float M0 = 16.0f;
	static final float S0 = 3.0f;

	/**
	 * new cycle of game will start
	 */
	@Override
	public void reinit(UserGameInfo u) {
		super.reinit(u);
		if (foodMap == null) {
			foodMap = new TreeSet<GreedyFoodPoint>();
			usedFoodLocation = new ArrayList<Location>();
		} else {
			foodMap.clear();	
			usedFoodLocation.clear();	
		}
		global_isFirstBorn = true;

	}
	
	public BeingParams getParams() {
		return new BeingParams(M0, S0);
	}
	
	private boolean canBorn(BeingInterface bi) {
		// Example: with M = 16 a being splits once its energy exceeds 12.8.
		return bi.getEnergy(this) > M * 0.8f; // 80% of M
	}
	
	
	
	/**
	 * select search tactics for this Being, cycling through all tactics
	 * 
	 * @return the next search tactic
	 */
	private synchronized SearchTactic getSearchTactic() {
		// The counter is incremented before it is read, so the first call after class load hands
		// out MIN_DELTA. It wraps after the last tactic.
		global_LookingCounter++;
		if (global_LookingCounter >= SearchTactic.values().length)
			global_LookingCounter = 0;
		return SearchTactic.values()[global_LookingCounter];
	}


	
	private  Location getPointToMove(BeingInterface bi) {
		int deltaX, deltaY, bestDeltaX=0, bestDeltaY=0;
		Location bestLocation = null;
		Location crLocation = bi.getLocation(this);
		for (Location loc : bi.getReachableLocations(this)) {
			// wrap the delta around the world edge
			deltaX = loc.getX() - crLocation.getX();
			// A delta larger than 2*S means the step crossed the world edge, so it is shifted by
			// 10000. For example, from x=9998 to x=1 the raw -9997 becomes 3.
			if (Math.abs(deltaX) > S * 2)
				if ( deltaX < 0 )
					deltaX += 10000;
				else if (deltaX > 0)
					deltaX -= 10000;
			deltaY = loc.getY() - crLocation.getY();
			if (Math.abs(deltaY) > S * 2)
				if ( deltaY < 0 )
					deltaY += 10000;
				else if (deltaY > 0)
					deltaY -= 10000;

			// The best delta starts at (0,0) and bestLocation at null. So null is returned when no
			// reachable location beats zero under the current tactic.
			switch (searchTactic) {
			case MAX_DELTA:
				if ((bestDeltaX + bestDeltaY) < (deltaX + deltaY)) {
					bestDeltaX = deltaX;
					bestDeltaY = deltaY;
					bestLocation = loc;
				}
				break;  
			case MAX_DX_MIN_DY:
				if ((bestDeltaX < deltaX) && (bestDeltaY > deltaY)) { 
					bestDeltaX = deltaX;
					bestDeltaY = deltaY;
					bestLocation = loc;
				}
				break;
			case MIN_DX_MAX_DY:
				if ((bestDeltaX > deltaX) && (bestDeltaY < deltaY)) {
					bestDeltaX = deltaX;
					bestDeltaY = deltaY;
					bestLocation = loc;
				}
				break;
			case MIN_DELTA:
				if ((bestDeltaX + bestDeltaY) > (deltaX + deltaY)) {
					bestDeltaX = deltaX;
					bestDeltaY = deltaY;
					bestLocation = loc;
				}
				// continues with the MIN_X check
			case MIN_X:
				if ((bestDeltaX > deltaX) && (bestDeltaY >= Math.abs(deltaY))) {
					bestDeltaX = deltaX;
					bestDeltaY = Math.abs(deltaY);
					bestLocation = loc;
				}
				break;
			case MAX_X: 
				if ((bestDeltaX < deltaX) && (bestDeltaY >= Math.abs(deltaY))) {
					bestDeltaX = deltaX;
					bestDeltaY = Math.abs(deltaY);
					bestLocation = loc;
				}
				break;
			case MAX_Y:
				if ((bestDeltaY > deltaY) && (bestDeltaX >= Math.abs(deltaX))) {
					bestDeltaY = deltaY;
					bestDeltaX = Math.abs(deltaX);
					bestLocation = loc;
				}
				break;
			case MIN_Y:
				if ((bestDeltaY < deltaY) && (bestDeltaX >= Math.abs(deltaX))) {
					bestDeltaY = deltaY;
					bestDeltaX = Math.abs(deltaX);
					bestLocation = loc;
				}
				break;
			default:
				break;
			} // switch

		}
		return bestLocation;
	}
			
	
	/**
	 * Registers every visible food point, then claims the richest one that no being has claimed
	 * yet. The point stood on wins only if it is strictly richer than all neighbours.
	 */
	private synchronized Event lookForFood(BeingInterface bi) {
		List<PointInfo> neighbours = bi.getNeighbourInfo(this); // all points around me (without point were hold me)
		PointInfo foodPoint = null;
		float energy = 0f;
		for (PointInfo pi : neighbours)
			if (pi.getCount(this) > 0)  {
				addFoodPointInfo(bi, pi);
				if (pi.getCount(this) > energy && !usedFoodLocation.contains(pi.getLocation())) {
					foodPoint = pi;
					energy = pi.getCount(this);
				}
			}
		PointInfo crPoint = bi.getPointInfo(this); // food point I am standing on
		if (crPoint.getCount(this) > 0) {
			addFoodPointInfo(bi, crPoint);
			if (crPoint.getCount(this) > energy && !usedFoodLocation.contains(crPoint.getLocation())) {
				foodPoint = crPoint;
				energy = crPoint.getCount(this);
			}
		}
		// energy stays 0 until foodPoint is set, so foodPoint is non-null here.
		if (energy > M * MIN_ENERGY_FACTOR) {
			foodLocation = foodPoint.getLocation();
			usedFoodLocation.add(foodLocation);
			state = S_EATING;
			return new Event(EventKind.ACTION_MOVE_TO, foodLocation);
		}
		return new Event(EventKind.ACTION_MOVE_TO, getPointToMove(bi));
	}
	
	/**
	 * save food point to the shared map, only when it has a positive growth rate and is not known yet
	 * @param bi
	 * @param pi
	 * @return the created food point
	 */
	private synchronized GreedyFoodPoint addFoodPointInfo(BeingInterface bi, PointInfo pi) {
		// TreeSet.contains goes by compareTo, so a known location reported with a different
		// maxCount is stored again as a new entry.
		GreedyFoodPoint foodPoint = new GreedyFoodPoint(pi.getMaxCount(this),
				pi.getGrowthRate(this), pi.getLocation());
		
		if (foodPoint.getGrowthRate() > 0 && !foodMap.contains(foodPoint)) {
			foodMap.add(foodPoint);
			bi.log(this, "found food point : energy[" + pi.getMaxCount(this) + "] gr.rate["
							+ pi.getGrowthRate(this) + "] at " + pi.getLocation());
		}

		return foodPoint;
	}
	

	
	public Event makeTurn(BeingInterface bi) {
		Event event = null;
		switch (state) {
		case S_FIRST_BEING:
			if (canBorn(bi))
				event = new Event(EventKind.ACTION_BORN, getParams());
			else {
				state = S_LOOKING_FOOD;
				event = new Event(EventKind.ACTION_MOVE_TO, getPointToMove(bi));
			}
			break;
		case S_LOOKING_FOOD:
			event = lookForFood(bi);
			break;
		case S_EATING:
			PointInfo pi = bi.getPointInfo(this);
			if (canBorn(bi)) {
				// M for new being will depend on Growth rate
				float mCoef = Math.min(Math.max(Math.min(Math.max(pi.getGrowthRate(this)/MIN_ENERGY_FACTOR, 0.1f), 1000)/M,0.8f),1.2f);
				BeingParams bp = new BeingParams(M * mCoef, S);
				// The claim in usedFoodLocation stays in place. The child starts in S_EATING on
				// this point, so the claim is handed over rather than released.
				bp.parameter = pi.getLocation(); // direct way for food info sharing
				event = new Event(EventKind.ACTION_BORN, bp);
				foodLocation = null;
				state = S_LOOKING_FOOD;
			} else if (bi.getPointInfo(this).getCount(this) > M * MIN_ENERGY_FACTOR)
				event = new Event(EventKind.ACTION_EAT, pi.getCount(this));
			else {
				// Releases the claim so that other beings may pick this point again.
				usedFoodLocation.remove(foodLocation);
				foodLocation = null;
				state = S_LOOKING_FOOD;
				event = new Event(EventKind.ACTION_MOVE_TO, getPointToMove(bi));
			}
			break;
		}
		
		return event;
	}
	
	
	protected void handleBornEvent(BeingInterface bi, BeingParams params) {
		id = bi.getId(this);
		M = params.M;
		S = params.S;
		
		if (handle == null)
			handle = bi.getOwner(this, id); // if not exist, set it (about my self!)
		// Only the first being born after reinit starts in S_FIRST_BEING, which splits while
		// energy allows before it starts searching.
		if (global_isFirstBorn) {
			state = S_FIRST_BEING; // first being on game
			global_isFirstBorn = false;
		} else { 
			// the parent may pass a food location as the birth parameter
			if (params.parameter == null) {
				state = S_LOOKING_FOOD;
			} else {
				foodLocation = (Location) params.parameter;
				state = S_EATING;
			}
		}
		searchTactic = getSearchTactic();
	}

	@Override
	protected void handleDeathEvent(BeingInterface bi) {
	}

	@Override
	protected void handleAttackedEvent(BeingInterface bi, Integer sender, Float param) {
	}

	@Override
	protected void handleEnergyGift(BeingInterface bi, Integer sender, Float param) {
	}


}
