package com.talvania.masterplumber.free.Objects;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rule the valve check rests on: which sides a pipe opens. */
@RunWith(RobolectricTestRunner.class)
public class PipeTest {
	private static final int[] FROM = { Pipe.U, Pipe.D, Pipe.L, Pipe.R };

	/** The sides (U, D, L, R) that a pipe opens to water coming in from the given side. */
	private static String open(final Pipe pipe, final int from) {
		return (pipe.up(from) ? "U" : "") + (pipe.down(from) ? "D" : "") + (pipe.left(from) ? "L" : "") + (pipe.right(from) ? "R" : "");
	}

	@Test
	public void eachTypeOpensItsSidesForEachQuarterTurn() {
		Pipe.init(RuntimeEnvironment.getApplication());
		final Pipe pipe = new Pipe(0, 0, RuntimeEnvironment.getApplication());
		// per type, per rotation 0 to 3: the open sides coming in from U, D, L and R
		final String[][] expected = {
				{ "UD UD UD UD", "LR LR LR LR", "UD UD UD UD", "LR LR LR LR" },
				{ "UR UR UR UR", "DR DR DR DR", "DL DL DL DL", "UL UL UL UL" },
				{ "UD UD LR LR", "UD UD LR LR", "UD UD LR LR", "UD UD LR LR" },
				{ "UR DL DL UR", "UL DR UL DR", "UR DL DL UR", "UL DR UL DR" },
				{ "", "", "", "" } };
		for (int type = Pipe.ST; type <= Pipe.BL; type++) {
			pipe.setType(type);
			for (int rotation = 0; rotation < 4; rotation++) {
				pipe.setRotation(rotation);
				final StringBuilder sides = new StringBuilder();
				for (final int from : FROM) {
					sides.append(sides.length() > 0 ? " " : "").append(open(pipe, from));
				}
				assertEquals("type " + type + " rotation " + rotation, expected[type - 1][rotation], sides.toString().trim());
			}
		}
	}
}
