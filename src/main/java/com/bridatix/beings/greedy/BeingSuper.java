/*
 * Abstract base for beings that reports its name as the concrete class's simple name and its owner
 * as a fixed string, and routes each incoming event by kind to one of four abstract handlers that
 * subclasses implement. Events of any other kind fall through the switch and are ignored.
 */
package com.bridatix.beings.greedy;

import universum.bi.Being;
import universum.bi.BeingInterface;
import universum.bi.BeingParams;
import universum.bi.Event;
import universum.bi.UserGameInfo;

/**
 * Sample being.
 * Implements base features of each sample being
 */

public abstract class BeingSuper implements Being {
	
	protected static final String owner = "Brambleworth";
	/**
	 * Static, so one value is shared by all beings of all subclasses; reinit clears it at the
	 * start of each game.
	 */
	protected static Object handle = null;
	protected Integer id;	
	protected Integer[] others;
	protected float M;
	protected float S;


	public void reinit(UserGameInfo u) {
		handle = null;
		System.out.println("game "+u.kind+" maxTurns="+u.maxTurns);
	}
	
	public String getName() {
		return getClass().getSimpleName();
	}

	public String getOwnerName() {
		return owner;
	}

	public void processEvent(BeingInterface bi, Event event) {
		switch (event.kind()) {
		case BEING_BORN:
			// Parameters are cast by kind: BeingParams at birth, Float for attack damage and for
			// gifted energy.
			handleBornEvent(bi, (BeingParams) event.param());
			break;
		case BEING_DEAD:
			handleDeathEvent(bi);
			break;
		case BEING_ATTACKED:
			bi.log(this, "attacked by " + event.sender() + " of " + bi.getOwner(this, event.sender()) + " damage: "
					+ event.param());
			handleAttackedEvent(bi, event.sender(), (Float) event.param());
			break;
		case BEING_ENERGY_GIVEN:
			bi.log(this, "got " + event.param() + " energy from " + event.sender());
			handleEnergyGift(bi, event.sender(), (Float) event.param());
			break;
		
		}
	}
	public abstract BeingParams getParams();
	
	protected abstract void handleBornEvent(BeingInterface bi, BeingParams params); 
	protected abstract void handleDeathEvent(BeingInterface bi); 
	protected abstract void handleAttackedEvent(BeingInterface bi, Integer sender, Float param);
	protected abstract void handleEnergyGift(BeingInterface bi, Integer sender, Float param);
	
}
