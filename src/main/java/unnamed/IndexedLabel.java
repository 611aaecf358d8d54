package unnamed;

/*This class represents a title with an index and a rank*/
public class IndexedLabel {
	/**
	 * index and title can be set directly by subclasses and this package. rank is reachable only
	 * through its accessors.
	 */
	protected int index;
	protected String title;
	private int rank;

	/* Getters and Setters*/
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank)
	{
		this.rank = rank;
	}
}
