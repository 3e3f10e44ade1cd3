/* Stand-in of the Universum engine's API (not the real engine), written from what Greedy calls. */
package universum.bi;

public interface Being {
	String getName();

	String getOwnerName();

	BeingParams getParams();

	void reinit(UserGameInfo u);

	void processEvent(BeingInterface bi, Event event);

	Event makeTurn(BeingInterface bi);
}
