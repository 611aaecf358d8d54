package unnamed;

/*This class represents a label with an active flag and a count*/
public class StatusRecord {
	private String label;
	private boolean active;
	private int count;

	/*StatusRecord constructors*/
	public StatusRecord() {
	}

	/**
	 * The label has no setter, so it is fixed here. The no-arg constructor leaves it null, with
	 * active false and count 0.
	 */
	public StatusRecord(String label) {
		this.label = label;
	}

	/*Getters and Setters*/
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getLabel() {
		return label;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
