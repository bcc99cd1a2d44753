package br.brinolio.world;

/** Pure voxel table shared by world generation and the village piece. */
public final class HutPlan
{
	public static final int WIDTH = 7;
	public static final int DEPTH = 7;
	public static final int HEIGHT = 6;

	private HutPlan()
	{
	}

	/** Characters: S slab, P planks, C cobblestone, D/d lower/upper door, L log, G glass pane, W cobweb, F crafting table, B bookshelf, T torch, A interior air, space left untouched. */
	public static char cell(int x, int y, int z, int kind)
	{
		// The first matching rule wins, so the order of these checks decides overlaps.
		// Out-of-range cells return ' ' and are left untouched.
		if(x < 0 || x >= WIDTH || z < 0 || z >= DEPTH || y < 0 || y >= HEIGHT)
			return ' ';

		if(y == 0)
			return 'C';

		// The slab row skips x = 0 and x = WIDTH-1, leaving the log corner tops open.
		if(y == HEIGHT - 1)
			return x > 0 && x < WIDTH - 1 ? 'S' : ' ';

		if(y == HEIGHT - 2)
			return 'P';

		// The door (x = 3, z = 0, y 1..2) is tested before the corner and wall rules so it cuts
		// through the front wall.
		if(z == 0 && x == WIDTH / 2 && y <= 2)
			return y == 1 ? 'D' : 'd';

		if((x == 0 || x == WIDTH - 1) && (z == 0 || z == DEPTH - 1))
			return 'L';

		if((x == 0 || x == WIDTH - 1) && z == DEPTH / 2 && y == 2)
			return 'G';

		if(z == DEPTH - 1 && (x == 2 || x == WIDTH - 3) && y == 2)
			return 'G';

		if(x == 0 || x == WIDTH - 1 || z == 0 || z == DEPTH - 1)
			return 'P';

		// With kind 2, the cobweb at (5,1,5) takes the cell the bookshelf would otherwise get.
		if(kind == 2 && y == 1 && ((x == 1 && z == 1) || (x == WIDTH - 2 && z == DEPTH - 2)))
			return 'W';

		if(y == 1 && x == 1 && z == DEPTH - 2)
			return 'F';

		if(y == 1 && x == WIDTH - 2 && z == DEPTH - 2)
			return 'B';

		if(y == 1 && x == WIDTH / 2 - 1 && z == DEPTH - 2)
			return 'T';

		return 'A';
	}

	/** Maps a 0-99 roll to a hut kind: 60% kind 0, 20% kind 1, 20% kind 2. */
	public static int kindForRoll(int percent)
	{
		if(percent < 0 || percent >= 100)
			throw new IllegalArgumentException("roll");

		// For example, 59 gives 0, 60 gives 1, 79 gives 1 and 80 gives 2.
		return percent < 60 ? 0 : percent < 80 ? 1 : 2;
	}
}
