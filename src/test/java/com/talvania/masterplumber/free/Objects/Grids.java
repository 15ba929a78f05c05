package com.talvania.masterplumber.free.Objects;

import java.lang.reflect.Field;

/**
 * Lays a known path into a level's grid: every pipe a closed blue block but for straights and
 * corners from the start column down and across to the outlet column.
 */
public final class Grids {
	private Grids() {
	}

	public static Pipe[][] pipes(final PipeArray array) {
		return (Pipe[][]) read(array, "mPipes");
	}

	public static int startColumn(final PipeArray array) {
		return ((int[]) read(array, "stX"))[0];
	}

	/** Lays the path; rotations: straight 0 down, 1 across; corner 0 up-right, 1 right-down, 2 down-left, 3 left-up. */
	public static void layPath(final PipeArray array) {
		final Pipe[][] pipes = pipes(array);
		for (final Pipe[] column : pipes) {
			for (final Pipe pipe : column) {
				pipe.setType(Pipe.BL);
			}
		}
		final int start = startColumn(array);
		final int end = array.winX[0];
		final int last = pipes[0].length - 1;
		for (int y = 0; y < last; y++) {
			set(pipes[start][y], Pipe.ST, 0);
		}
		if (start == end) {
			set(pipes[start][last], Pipe.ST, 0);
			return;
		}
		final int step = end > start ? 1 : -1;
		set(pipes[start][last], Pipe.CO, step > 0 ? 0 : 3);
		for (int x = start + step; x != end; x += step) {
			set(pipes[x][last], Pipe.ST, 1);
		}
		set(pipes[end][last], Pipe.CO, step > 0 ? 2 : 1);
	}

	private static void set(final Pipe pipe, final int type, final int rotation) {
		pipe.setType(type);
		pipe.setRotation(rotation);
	}

	private static Object read(final PipeArray array, final String name) {
		try {
			final Field field = PipeArray.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(array);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
