package app.ui.guide;

public class GuideException extends RuntimeException {

	/** The detail message for this exception. */
	private final String mDetailMessage;
	/**
	 * Creates a new GuideException.
	 */
	public GuideException() {
		mDetailMessage = "General error.";
	}

	/**
	 * Creates a new GuideException with the specified detail message.
	 *
	 * @param detailMessage The detail message for this exception.
	 */
	public GuideException(String detailMessage) {
		mDetailMessage = detailMessage;
	}

	@Override
	public String getMessage() {
		return "Build GuideFragment failed: " + mDetailMessage;
	}

	private static final long serialVersionUID = 6208777692136933357L;
}
