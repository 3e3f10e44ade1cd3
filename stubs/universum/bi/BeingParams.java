/* Stand-in of the Universum engine's API (not the real engine), written from what Greedy calls. */
package universum.bi;

public class BeingParams {
	public float M;
	public float S;
	public Object parameter; // handed to the newborn

	public BeingParams(float M, float S) {
		this.M = M;
		this.S = S;
	}
}
