/* Stand-in of the Universum engine's API (not the real engine), written from what Greedy calls. */
package universum.bi;

public enum EventKind {
	BEING_BORN, BEING_DEAD, BEING_ATTACKED, BEING_ENERGY_GIVEN, ACTION_MOVE_TO, ACTION_EAT, ACTION_BORN
}
