/* Stand-in of the Universum engine's API (not the real engine), written from what Greedy calls. */
package universum.bi;

public class Location {
	private final int x;
	private final int y;

	public Location(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Location && ((Location) o).x == x && ((Location) o).y == y;
	}

	@Override
	public int hashCode() {
		return x * 10000 + y;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
