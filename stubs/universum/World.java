/*
 * A plain stand-in of the Universum engine (not the real engine): it loads a being class and plays one
 * player's game on a 10000 x 10000 world that wraps at its edges. Every move, meal and birth is the being's.
 * Run: java -cp target/classes universum.World <being class> <world file> <turns>
 * World file: one food point a line, "x y maxCount growthRate", each starting full.
 */
package universum;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import universum.bi.Being;
import universum.bi.BeingInterface;
import universum.bi.BeingParams;
import universum.bi.Event;
import universum.bi.EventKind;
import universum.bi.Location;
import universum.bi.PointInfo;
import universum.bi.UserGameInfo;

public class World implements BeingInterface {
	static final int SIZE = 10000;

	static class Body {
		Integer id;
		float energy;
		float M;
		int S;
		Location location;
	}

	private final Map<Location, float[]> food = new HashMap<>(); // count, maxCount, growthRate
	private final Map<Being, Body> bodies = new HashMap<>();
	private final List<Being> born = new ArrayList<>(); // all beings by id
	public final List<Being> living = new ArrayList<>();
	private int turn;

	public World(String worldFile) throws Exception {
		for (String line : Files.readAllLines(Paths.get(worldFile))) {
			String[] f = line.trim().split("\\s+");
			if (f.length == 4)
				food.put(new Location(Integer.parseInt(f[0]), Integer.parseInt(f[1])), new float[] {
						Float.parseFloat(f[2]), Float.parseFloat(f[2]), Float.parseFloat(f[3]) });
		}
	}

	public static void main(String[] args) throws Exception {
		World world = new World(args[1]);
		int turns = Integer.parseInt(args[2]);
		world.start((Being) Class.forName(args[0]).getDeclaredConstructor().newInstance(), turns);
		world.play(turns);
		System.out.println(world.living.size() + " beings live");
		for (Being b : world.living)
			System.out.println("being " + world.getId(b) + " at " + world.getLocation(b) + " energy " + world.getEnergy(b));
	}

	/** a new game: the first being is born at 0,0 with its own params */
	public void start(Being first, int turns) {
		first.reinit(new UserGameInfo("single", turns));
		System.out.println(first.getName() + " by " + first.getOwnerName());
		BeingParams params = first.getParams();
		born(first, params, new Location(0, 0), params.M);
	}

	private void born(Being b, BeingParams params, Location location, float energy) {
		Body body = new Body();
		body.id = born.size() + 1;
		body.energy = energy;
		body.M = params.M;
		body.S = (int) params.S;
		body.location = location;
		born.add(b);
		bodies.put(b, body);
		living.add(b);
		b.processEvent(this, new Event(EventKind.BEING_BORN, params));
	}

	public void play(int turns) throws Exception {
		for (int t = 0; t < turns; t++) {
			turn++;
			for (Being b : new ArrayList<>(living)) {
				Body body = bodies.get(b);
				Event e = b.makeTurn(this);
				switch (e.kind()) {
				case ACTION_MOVE_TO:
					if (getReachableLocations(b).contains(e.param()))
						body.location = (Location) e.param();
					break;
				case ACTION_EAT:
					float[] f = food.getOrDefault(body.location, new float[3]);
					float eaten = Math.min((Float) e.param(), Math.min(f[0], body.M - body.energy));
					f[0] -= eaten;
					body.energy += eaten;
					break;
				case ACTION_BORN:
					body.energy /= 2;
					Being child = b.getClass().getDeclaredConstructor().newInstance();
					born(child, (BeingParams) e.param(), body.location, body.energy);
					print(getId(child), "born of " + body.id);
					break;
				}
				body.energy -= body.M / 100;
				if (body.energy <= 0) {
					living.remove(b);
					print(body.id, "dead");
					b.processEvent(this, new Event(EventKind.BEING_DEAD, null));
				}
			}
			for (float[] f : food.values())
				f[0] = Math.min(f[1], f[0] + f[2]);
		}
	}

	private void print(Integer id, String text) {
		System.out.println("turn " + turn + " being " + id + ": " + text);
	}

	private PointInfo pointInfo(Location l) {
		float[] f = food.getOrDefault(l, new float[3]);
		return new PointInfo(l, f[0], f[1], f[2]);
	}

	public Integer getId(Being b) {
		return bodies.get(b).id;
	}

	public Object getOwner(Being b, Integer id) {
		return born.get(id - 1).getOwnerName();
	}

	public float getEnergy(Being b) {
		return bodies.get(b).energy;
	}

	public Location getLocation(Being b) {
		return bodies.get(b).location;
	}

	/** points at most S steps away in x and in y */
	public List<Location> getReachableLocations(Being b) {
		Body body = bodies.get(b);
		List<Location> reach = new ArrayList<>();
		for (int dx = -body.S; dx <= body.S; dx++)
			for (int dy = -body.S; dy <= body.S; dy++)
				if (dx != 0 || dy != 0)
					reach.add(new Location(Math.floorMod(body.location.getX() + dx, SIZE),
							Math.floorMod(body.location.getY() + dy, SIZE)));
		return reach;
	}

	public List<PointInfo> getNeighbourInfo(Being b) {
		List<PointInfo> around = new ArrayList<>();
		for (Location l : getReachableLocations(b))
			around.add(pointInfo(l));
		return around;
	}

	public PointInfo getPointInfo(Being b) {
		return pointInfo(getLocation(b));
	}

	public void log(Being b, String text) {
		print(getId(b), text);
	}
}
