/*
 * Tests run Greedy beings inside World, the engine that loads a food file, places the first being
 * at (0,0) and plays whole turns. Each test writes a temporary food file, starts the field first
 * and plays some turns, then checks positions, energies and the lines counted in captured output.
 * System.out goes to an in-memory buffer before each test and is put back after it. The buffer is
 * never cleared between plays, so each count covers everything printed since the test began.
 */
package com.bridatix.beings.greedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import universum.World;
import universum.bi.Being;
import universum.bi.Event;
import universum.bi.EventKind;
import universum.bi.Location;

/** Greedy played by the engine's stand-in, as its start does */
public class GreedyTest {
	/**
	 * Kept so restore can put the real stream back; otherwise later tests would write into a
	 * buffer nobody reads.
	 */
	private static final PrintStream STDOUT = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private World world;
	private Greedy first = new Greedy();

	private Path worldFile(String food) throws Exception {
		Path file = Files.createTempFile("world", ".txt");
		Files.write(file, food.getBytes());
		file.toFile().deleteOnExit();
		return file;
	}

	/**
	 * start has to come first: it registers the first being's body, which play looks up on every
	 * turn. The list returned is World's live list, so later world.play calls change what a test
	 * sees through it.
	 */
	private List<Being> play(String food, int turns) throws Exception {
		world = new World(worldFile(food).toString());
		world.start(first, turns);
		world.play(turns);
		return world.living;
	}

	private int count(String text) {
		// A limit of -1 keeps trailing empty pieces, so a match at the very end still counts:
		// "ab|ab" split on "ab" gives three pieces, hence 2. quote makes "(" and "[" in the
		// searched text literal.
		return out.toString().split(Pattern.quote(text), -1).length - 1;
	}

	@Before
	public void capture() {
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(STDOUT);
	}

	@Test
	public void eachGameShowsTheBeingAndFindsItsFoodAfresh() throws Exception {
		// World.main expects these arguments: the being class, a food file with one point at (2,1)
		// holding 20 and growing 0.5, and 3 turns.
		String[] args = { Greedy.class.getName(), worldFile("2 1 20 0.5\n").toString(), "3" };
		for (int game = 0; game < 2; game++) {
			// Resetting per game means the second game must print its own birth and food report
			// again.
			out.reset();
			World.main(args);
			assertTrue(out.toString().startsWith("game single maxTurns=3\nGreedy by Brambleworth\n"));
			assertEquals(1, count("being 2: born of 1"));
			assertEquals(1, count("found food point"));
		}
	}

	@Test
	public void firstBeingBreedsOnceThenSearchesByItsOwnTactic() throws Exception {
		// With an empty file there is no food anywhere, so the being's moves come from its search
		// alone.
		List<Being> beings = play("", 2);
		assertEquals(16f, first.M, 0f);
		assertEquals(3f, first.S, 0f);
		assertEquals(2, beings.size());
		assertNotEquals(new Location(0, 0), world.getLocation(first));
		assertNotEquals(world.getLocation(first), world.getLocation(beings.get(1)));
	}

	@Test
	public void searchKeepsItsDirectionAcrossTheWorldEdge() throws Exception {
		List<Being> beings = play("", 2);
		Location[] step = { world.getLocation(beings.get(0)), world.getLocation(beings.get(1)) };
		world.play(1);
		for (int i = 0; i < 2; i++) {
			Location now = world.getLocation(beings.get(i));
			// The expected point is the position doubled and wrapped at 10000, as World wraps
			// coordinates: a being at (9999, 3) is expected at (9998, 6).
			assertEquals(new Location(2 * step[i].getX() % 10000, 2 * step[i].getY() % 10000), now);
		}
	}

	@Test
	public void lookingBeingRecordsGrowingFoodAndTakesTheRichestFree() throws Exception {
		// Points (2,1) and (3,3) grow; (1,2) does not grow but holds the most food (30).
		List<Being> beings = play("1 2 30 0\n2 1 20 0.5\n3 3 20 0.1\n", 2);
		assertEquals(new Location(1, 2), world.getLocation(beings.get(1)));
		assertEquals(1, count("found food point : energy[20.0] gr.rate[0.5] at (2,1)"));
		assertEquals(1, count("found food point : energy[20.0] gr.rate[0.1] at (3,3)"));
		// Only the two growing points are reported, so the non-growing (1,2) is never logged.
		assertEquals(2, count("found food point"));
		world.play(3); // eats, hands (1,2) to its child, then looks past it
		assertEquals(new Location(1, 2), world.getLocation(beings.get(2)));
		assertNotEquals(new Location(1, 2), world.getLocation(beings.get(1)));
	}

	@Test
	public void eatingBeingFillsUpBreedsOnItsFoodAndLeavesItWhenExhausted() throws Exception {
		// Eating takes the smallest of the amount asked, the food present and the room left below
		// M, and every turn costs M/100, hence the fractional energies.
		List<Being> beings = play("1 1 9 1.5\n", 3);
		assertEquals(15.84f, world.getEnergy(beings.get(1)), 0.001f);
		world.play(2);
		Greedy child = (Greedy) beings.get(2);
		assertEquals(15f, child.M, 0.001f); // growth-scaled
		assertEquals(11.61f, world.getEnergy(child), 0.001f);
		world.play(1);
		assertNotEquals(new Location(1, 1), world.getLocation(child));
		world.play(1); // freed food grew back and is taken again
		assertEquals(new Location(1, 1), world.getLocation(child));
	}

	@Test
	public void attackAndGiftAreLoggedWithTheSender() throws Exception {
		play("", 1);
		// Events are passed to processEvent directly with sender 2; the engine plays no part in
		// them.
		first.processEvent(world, new Event(EventKind.BEING_ATTACKED, 2.5f, 2));
		first.processEvent(world, new Event(EventKind.BEING_ENERGY_GIVEN, 1.5f, 2));
		// World.log prefixes each line with the turn and the being id, so these counts match only
		// the text after that prefix.
		assertEquals(1, count("being 1: attacked by 2 of Brambleworth damage: 2.5\n"));
		assertEquals(1, count("being 1: got 1.5 energy from 2\n"));
	}
}
