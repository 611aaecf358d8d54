package unnamed;

/*
* This class represents a Text object that has flag with it.*/
public class FlaggedText {
	private String text;
	private boolean enabled;

	/*
	* Constructor
	* */
	public FlaggedText() {
	}

	/**
	 * text has no setter, so it is fixed here. The no-arg constructor leaves it null and enabled
	 * false.
	 */
	public FlaggedText(String text, boolean enabled) {
		this.text = text;
		this.enabled = enabled;
	}


	/*
	* Getters and Setters
	* */
	public String getText() {
		return text;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
